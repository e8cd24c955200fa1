/*
 * Device and app queries: dp conversion and keyboard hiding pass on to DensityUtil and UIUtil, and
 * the rest read the context's resources, package manager and connectivity service.
 */
package com.js.cjyh.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;

public class DeviceUtil {

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getVersionName(Context context) {
        try {
            // Any failure to read the package info gives an empty name instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void hideSoftInput(Context context, View view) {
        UIUtil.hideSoftKeyboard(view);
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
