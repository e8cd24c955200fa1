/*
 * Saves one remote image to a file. Execute it with the URL: the download runs in doInBackground
 * on a worker thread, and onPostExecute reports the result with a toast on the main thread.
 */
package com.js.cjyh.ui.wq.ShowImageUtils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.js.cjyh.api.ServiceFactory;
import com.js.cjyh.util.CToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image URL (through the app's one client) into the app's pictures folder and tells
 * the user where it went.
 */
public class DownUtils extends AsyncTask<String, Void, File> {
    private final Context context;

    public DownUtils(Context context) {
        // Keeps the application context, so a running task holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected File doInBackground(String... urls) {
        // Names the file by the current time in milliseconds, so two saves get different names
        // unless they fall in the same millisecond.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        try (Response response = ServiceFactory.getOkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute();
             InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            // Any failure, a non-2xx status included, removes the partial file and returns null,
            // which the toast reports as a failure.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        CToast.showShort(context, file == null ? "保存失败" : "图片已保存至" + file.getAbsolutePath());
    }
}
