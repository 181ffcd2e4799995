package com.alterel.main.mode.image;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;

import java.io.InputStream;

public class GMGlideModule extends com.bumptech.glide.d.a implements com.bumptech.glide.d.b {

    @Override
    public final void a(Context context, c_2 glide, h_2 registry) {
        super.a(context, glide, registry);
        // Registered after the base registration; the loader only claims strings with the package
        // prefix, so other strings keep their normal handling.
        registry.b(String.class, InputStream.class, new PackageIconLoaderFactory(context));
    }
}
