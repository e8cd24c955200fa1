/*
 * Lets Glide load RetrofitStream models as InputStreams. buildLoadData looks the model up in a
 * ModelCache by model, width and height, and stores it on a miss. It then pairs an ObjectKey built
 * from the model's cache key with a RetrofitFetcher for the instance found. The Factory creates
 * one cache and passes it to every loader it builds. The no-argument constructor gives a loader
 * with no cache, which fetches the model as passed.
 */
package com.js.cjyh.glide.retrofit_glide;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class RetrofitStreamLoader implements ModelLoader<RetrofitStream, InputStream> {

    private final ModelCache<RetrofitStream, RetrofitStream> modelCache;

    @Keep
    public RetrofitStreamLoader() {
        this(null);
    }

    public RetrofitStreamLoader(@Nullable ModelCache<RetrofitStream, RetrofitStream> modelCache) {
        this.modelCache = modelCache;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull RetrofitStream model, int width, int height, @NonNull Options options) {
        RetrofitStream cached = model;
        if (modelCache != null) {
            // On a hit the cached instance is the one fetched, yet the Glide key still comes from
            // the incoming model.
            cached = modelCache.get(model, width, height);
            if (cached == null) {
                modelCache.put(model, width, height, model);
                cached = model;
            }
        }

        return new LoadData<>(new ObjectKey(model.getCacheKey()), new RetrofitFetcher(cached));
    }

    @Override
    public boolean handles(@NonNull RetrofitStream model) {
        return true;
    }


    public static class Factory implements ModelLoaderFactory<RetrofitStream, InputStream> {

        /**
         * Size limit of 500, shared by all loaders built by this factory.
         */
        private final ModelCache<RetrofitStream, RetrofitStream> modelCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<RetrofitStream, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new RetrofitStreamLoader(modelCache);
        }

        @Override
        public void teardown() {
            // nothing to clean up
        }
    }
}
