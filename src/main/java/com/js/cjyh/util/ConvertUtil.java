/*
 * Null-safe conversions of text to an int or to a non-null string.
 */
package com.js.cjyh.util;

public class ConvertUtil {

    /**
     * null or non-numeric text gives 0.
     */
    public static int parseInt(String str) {
        try {
            // The trim lets " 42 " give 42; null throws here and lands in the catch.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String parseString(String str) {
        return str == null ? "" : str;
    }
}
