package com.peldevia.cartoon.util.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * The app's Glide module: loads MyGlideUrlData through MyModelLoaderFactory. Glide's annotation
 * processor generates GlideApp in this package from it.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append keeps Glide's own loaders; this loader only handles MyGlideUrlData models.
        registry.append(MyGlideUrlData.class, InputStream.class, new MyModelLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest modules are not read, so only this module configures Glide.
        return false;
    }
}
