package com.alterel.main.mode.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Found by Glide's manifest parser through the {@code GlideModule} meta-data entry.
 */
public class GMGlideModule extends AppGlideModule implements GlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // Prepended, so it is asked first; the loader only claims strings with the package
        // prefix, so other strings keep their normal handling.
        registry.prepend(String.class, InputStream.class, new PackageIconLoaderFactory(context));
    }
}
