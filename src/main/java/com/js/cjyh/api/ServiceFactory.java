/*
 * Builds Retrofit services that all share one lazily created OkHttpClient. Before each request is
 * sent, its interceptor first applies the optional host override and then adds the login token
 * header. createService builds a new Retrofit per call with Gson and RxJava2 adapters.
 */
package com.js.cjyh.api;

import android.text.TextUtils;

import com.js.cjyh.MainApplication;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private static OkHttpClient okHttpClient;

    /**
     * The app's one client, used by Retrofit and by OkGo. The system property api.host (for
     * example http://127.0.0.1:8900) redirects every request to that scheme, host and port.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        // The method is synchronized, so concurrent first calls build only one client.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                // The property is read on every request. An empty or unparsable value makes
                // HttpUrl.parse return null, which leaves the URL unchanged.
                HttpUrl host = HttpUrl.parse(System.getProperty("api.host", ""));
                if (host != null) {
                    builder.url(chain.request().url().newBuilder()
                            .scheme(host.scheme()).host(host.host()).port(host.port()).build());
                }
                // The token is also read per request, so a login or logout takes effect without
                // rebuilding the client; nothing is sent when it is empty.
                String token = MainApplication.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    builder.header("token", token);
                }
                return chain.proceed(builder.build());
            }).build();
        }
        return okHttpClient;
    }

    /**
     * A fresh Retrofit instance is built on every call; only the OkHttpClient is shared.
     */
    public static <T> T createService(String baseUrl, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
