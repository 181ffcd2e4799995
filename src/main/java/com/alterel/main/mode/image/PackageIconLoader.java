/*
 * A Glide model loader that claims only strings starting with the package URI prefix. It passes
 * the rest of the string to a PackageIconFetcher and uses the whole string as the cache key.
 */
package com.alterel.main.mode.image;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public final class PackageIconLoader implements ModelLoader<String, InputStream> {

    private Context context;

    public PackageIconLoader(Context context) {
        this.context = context;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
        // 14 is the length of the "packageName://" prefix
        return new LoadData<>(new ObjectKey(model), new PackageIconFetcher(context, model.substring(14)));
    }

    @Override
    public final boolean handles(String model) {
        return model.startsWith("packageName://");
    }

    public static String toPackageUri(String packageName) {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        return "packageName://".concat(String.valueOf(packageName));
    }

}
