package com.js.cjyh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.js.cjyh.api.ServiceFactory;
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
        // http(s) pictures go through the app's one client, so they follow api.host like its calls.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ServiceFactory.getOkHttpClient()));
        registry.append(RetrofitStream.class, InputStream.class, new RetrofitStreamLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
