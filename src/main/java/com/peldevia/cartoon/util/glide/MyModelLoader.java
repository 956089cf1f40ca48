/*
 * Glide model loader that turns a MyGlideUrlData into a stream load. It reuses an equal model
 * instance already in an optional shared cache, then pairs a cache key built from the URL string
 * with a MyHttpUrlFetcher carrying the requested timeout. The factory in this package supplies the
 * shared cache.
 */
package com.peldevia.cartoon.util.glide;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

final class MyModelLoader implements ModelLoader<MyGlideUrlData, InputStream> {
    /**
     * The key string matches Glide's own HTTP loader timeout option. Glide options compare by key,
     * so a timeout set through Glide's option is read here too. The default is 30000.
     */
    public static final Option<Integer> TIMEOUT = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            30000);

    @Nullable
    private final ModelCache<MyGlideUrlData, MyGlideUrlData> glideUrlCache;

    public MyModelLoader() {
        this(null);
    }

    public MyModelLoader(@Nullable ModelCache<MyGlideUrlData, MyGlideUrlData> modelCache) {
        glideUrlCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull MyGlideUrlData model, int width, int height, @NonNull Options options) {
        MyGlideUrlData url = model;
        // With a cache, the first model seen is stored, and later equal models are swapped for
        // that stored instance. Width and height are passed as 0, so the entry does not depend on
        // the requested size.
        if (glideUrlCache != null) {
            MyGlideUrlData cached = glideUrlCache.get(url, 0, 0);

            if (cached == null) {
                glideUrlCache.put(model, 0, 0, model);
            } else {
                url = cached;
            }
        }
        int timeout = options.get(TIMEOUT);
        // The cache key comes only from the URL string, so requests for the same URL share cached
        // results whatever else the model holds.
        return new LoadData<>(new ObjectKey(url.getUrl()),
                new MyHttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull MyGlideUrlData model) {
        // Every MyGlideUrlData is accepted, so this loader never defers to another one.
        return true;
    }

}
