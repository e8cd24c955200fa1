/*
 * Checks mobile numbers; matches() must fit the whole string, so spaces fail.
 */
package com.js.cjyh.util;

public class ValidateUtil {

    /**
     * 11 位手机号, 1 开头, 第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
