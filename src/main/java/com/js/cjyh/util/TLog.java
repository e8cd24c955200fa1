/*
 * Wraps Timber logging at five levels. The two-argument-plus variants take a caller tag, while the
 * short variants always use the fixed TAG. Timber.tag sets a tag for the next logging call only,
 * so each method sets the tag and logs straight away. The message and args are formatted by Timber
 * in String.format style.
 */
package com.js.cjyh.util;

import timber.log.Timber;

/**
 * 日志工具
 */
public class TLog {

    /**
     * Default tag used by v, d, i, w and e when the caller gives none.
     */
    private static final String TAG = "app_log";

    public static void logv( String tag, String message, Object... args){
        Timber.tag(tag);
        Timber.v(message,args);
    }

    public static void logd( String tag, String message, Object... args){
        Timber.tag(tag);
        Timber.d(message,args);
    }

    public static void logi(String tag, String message, Object... args){
        Timber.tag(tag);
        Timber.i(message,args);
    }

    public static void logw(String tag, String message, Object... args){
        Timber.tag(tag);
        Timber.w(message,args);
    }

    public static void loge( String tag, String message, Object... args){
        Timber.tag(tag);
        Timber.e(message,args);
    }

    public static void v( String message, Object... args){
        Timber.tag(TAG);
        Timber.v(message,args);
    }

    public static void d( String message, Object... args){
        Timber.tag(TAG);
        Timber.d(message,args);
    }

    public static void i( String message, Object... args){
        Timber.tag(TAG);
        Timber.i(message,args);
    }

    public static void w(String message, Object... args){
        Timber.tag(TAG);
        Timber.w(message,args);
    }

    public static void e(String message, Object... args){
        Timber.tag(TAG);
        Timber.e(message,args);
    }
}
