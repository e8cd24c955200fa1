/*
 * Adds up the bytes under the app's internal and external cache dirs by walking each tree, and
 * formats the sum as KB or MB.
 */
package com.js.cjyh.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * Size of the app's cache dirs, e.g. "0KB", "512KB" or "1.50MB".
     */
    public static String calculateCacheSize(Context context) {
        long size = dirSize(context.getCacheDir()) + dirSize(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            // Integer division truncates: 1500 bytes gives "1KB", and anything under 1024 bytes
            // gives "0KB".
            return size / 1024 + "KB";
        }
        // For example, 1572864 bytes is 1.5 MB and is shown as "1.50MB".
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    private static long dirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += dirSize(child);
            }
        }
        return size;
    }
}
