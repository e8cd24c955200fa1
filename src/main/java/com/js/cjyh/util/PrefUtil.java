/*
 * Every call opens the same private preferences file; writes and removals each go through one
 * editor that is committed with apply.
 */
package com.js.cjyh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store for String and boolean values. The default's type picks the getter.
 */
public class PrefUtil {

    private static final String NAME = "cjyh_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defValue) {
        if (defValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defValue);
        }
        // Any non-Boolean default is cast to String, so it must be a String or null, and the value
        // stored under the key must be a string too.
        return prefs(context).getString(key, (String) defValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
