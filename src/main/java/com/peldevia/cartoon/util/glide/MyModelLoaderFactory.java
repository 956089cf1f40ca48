/*
 * Glide factory that creates MyModelLoader instances, all sharing one model cache held by the
 * factory.
 */
package com.peldevia.cartoon.util.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class MyModelLoaderFactory implements ModelLoaderFactory<MyGlideUrlData, InputStream> {

    /**
     * This single cache, of capacity 500, is handed to every loader that build returns.
     */
    private ModelCache<MyGlideUrlData, MyGlideUrlData> modelCache = new ModelCache<>(500);

    @NonNull
    @Override
    public ModelLoader<MyGlideUrlData, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new MyModelLoader(modelCache);
    }

    @Override
    public void teardown() {
        // Do nothing.
    }
}
