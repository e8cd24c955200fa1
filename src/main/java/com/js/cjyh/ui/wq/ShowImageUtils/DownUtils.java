package com.js.cjyh.ui.wq.ShowImageUtils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.js.cjyh.util.CToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads an image URL into the app's pictures folder and tells the user where it went. */
public class DownUtils extends AsyncTask<String, Void, File> {
    private final Context context;

    public DownUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected File doInBackground(String... urls) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        CToast.showShort(context, file == null ? "保存失败" : "图片已保存至" + file.getAbsolutePath());
    }
}
