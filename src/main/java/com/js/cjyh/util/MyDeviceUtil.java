/*
 * Reads the app's version code and checks whether a fixed package is installed, both through the
 * package manager.
 */
package com.js.cjyh.util;

import android.content.Context;

public class MyDeviceUtil {

    public static int getCurrentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isWeChatAppInstalled(Context context) {
        try {
            // getPackageInfo throws when the package is absent, and that gives false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
