package com.js.cjyh.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects cached by Java serialization, one file per name in the app's cache dir; cleared with
 * the cache.
 */
public class CacheManager {

    private static File file(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static void saveToJson(Context context, String name, Serializable obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, name)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            MLog.i("CacheManager save " + name + " failed: " + e);
        }
    }

    /**
     * null when nothing is cached under name or it cannot be read as cls.
     */
    public static <T> T readJson(Context context, String name, Class<T> cls) {
        File file = file(context, name);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return cls.cast(in.readObject());
        } catch (Exception e) {
            MLog.i("CacheManager read " + name + " failed: " + e);
            return null;
        }
    }

    public static void removeCahche(Context context, String name) {
        file(context, name).delete();
    }

    /**
     * Text of an asset file, "" when it cannot be read.
     */
    public static String readAssetJson(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            MLog.i("CacheManager asset " + assetName + " failed: " + e);
            return "";
        }
    }
}
