/*
 * Makes random alphanumeric strings and passes the status bar height request on to UIUtil.
 */
package com.js.cjyh.util;

import android.app.Activity;

import java.security.SecureRandom;

public class Utils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits with SecureRandom;
            // a length of 0 or less gives "".
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static int calcStatusBarHeight(Activity activity) {
        return UIUtil.getStatusBarHeight(activity);
    }
}
