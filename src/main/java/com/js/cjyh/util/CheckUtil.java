/*
 * Null-tolerant checks: null or whitespace-only text counts as blank, and a null or zero-size
 * collection counts as empty; phone checks defer to ValidateUtil.
 */
package com.js.cjyh.util;

import java.util.Collection;

public class CheckUtil {

    public static boolean stringIsBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isCellphone(String phone) {
        return ValidateUtil.isMobileNO(phone);
    }
}
