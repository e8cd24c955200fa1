/*
 * Glide DataFetcher that opens an InputStream from a RetrofitStream and passes it to Glide's
 * callback, reporting an IOException as a load failure. Glide calls cleanup when it is done with
 * the data, which closes the stream. The data source is marked REMOTE.
 */
package com.js.cjyh.glide.retrofit_glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches a RetrofitStream's bytes for Glide.
 */
public class RetrofitFetcher implements DataFetcher<InputStream> {

    private final RetrofitStream stream;

    /**
     * Kept only so that cleanup can close it.
     */
    private InputStream inputStream;

    public RetrofitFetcher(RetrofitStream stream) {
        this.stream = stream;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            inputStream = stream.getStream();
            callback.onDataReady(inputStream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Does nothing, so a running getStream call is not interrupted.
     */
    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
