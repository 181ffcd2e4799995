package com.alterel.main.mode.image;

import android.content.Context;

import com.bumptech.glide.load.c.aq;
import com.bumptech.glide.load.c.as;
import com.bumptech.glide.load.c.ay;

/**
 * Factory handed to Glide's registry; each call builds a loader bound to the same context.
 */
public final class PackageIconLoaderFactory implements as {

    private Context context;

    public PackageIconLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public final aq a(ay unused) {
        return new PackageIconLoader(context);
    }

}
