/*
 * The factory that GMGlideModule registers. Each build call creates a PackageIconLoader holding
 * the stored context, ignores the multi-loader factory, and teardown has nothing to release.
 */
package com.alterel.main.mode.image;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class PackageIconLoaderFactory implements ModelLoaderFactory<String, InputStream> {

    private Context context;

    public PackageIconLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public final ModelLoader<String, InputStream> build(MultiModelLoaderFactory unused) {
        return new PackageIconLoader(context);
    }

    @Override
    public final void teardown() {
    }

}
