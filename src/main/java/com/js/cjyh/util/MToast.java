/*
 * Shows a short toast by passing the message on to CToast.
 */
package com.js.cjyh.util;

import android.content.Context;

public class MToast {

    public static void showShort(Context context, String msg) {
        CToast.showShort(context, msg);
    }
}
