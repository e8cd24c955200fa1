package com.js.cjyh.glide.retrofit_glide;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Glide model pairing a Retrofit call with the request that names its cache key.
 */
public class RetrofitStream {

    private final Call<ResponseBody> call;

    private final CacheableRequest request;

    public RetrofitStream(Call<ResponseBody> call, CacheableRequest request) {
        this.call = call;
        this.request = request;
    }

    /**
     * Runs the call synchronously on the calling thread. A Retrofit Call can be executed only
     * once, so call this once per instance.
     */
    public InputStream getStream() throws IOException {

        ResponseBody responseBody = call.execute().body();

        return responseBody.byteStream();
    }

    public String getCacheKey() {
        return request.getCacheKey();
    }
}
