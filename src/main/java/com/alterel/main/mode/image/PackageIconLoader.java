package com.alterel.main.mode.image;

import android.content.Context;

import com.bumptech.glide.load.c.aq;
import com.bumptech.glide.load.c.ar;
import com.bumptech.glide.load.k;

public final class PackageIconLoader implements aq {

    private Context context;

    public PackageIconLoader(Context context) {
        this.context = context;
    }

    @Override
    public final ar a(Object model, int width, int height, k options) {
        String source = (String) model;
        // 14 is the length of the "packageName://" prefix
        return new ar(new com.bumptech.glide.g.b(source), new PackageIconFetcher(context, source.substring(14)));
    }

    @Override
    public final boolean a(Object model) {
        String strModel = (String) model;
        return strModel.startsWith("packageName://");
    }

    /**
     * Builds the model string that this loader claims; a null name becomes the text "null".
     */
    public static String toPackageUri(String packageName) {
        return "packageName://".concat(String.valueOf(packageName));
    }

}
