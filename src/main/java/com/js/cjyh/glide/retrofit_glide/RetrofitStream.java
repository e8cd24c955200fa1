package com.js.cjyh.glide.retrofit_glide;

import com.bumptech.glide.load.HttpException;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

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
     * once, so call this once per instance. An error status fails with an IOException.
     */
    public InputStream getStream() throws IOException {

        Response<ResponseBody> response = call.execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response.message(), response.code());
        }
        ResponseBody responseBody = response.body();

        return responseBody.byteStream();
    }

    public String getCacheKey() {
        return request.getCacheKey();
    }
}
