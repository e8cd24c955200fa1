package com.js.cjyh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.js.cjyh.glide.retrofit_glide.RetrofitStream;
import com.js.cjyh.glide.retrofit_glide.RetrofitStreamLoader;

import java.io.InputStream;

/**
 * The app's Glide module; Glide's processor generates GlideApp from it.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(RetrofitStream.class, InputStream.class, new RetrofitStreamLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
