package com.js.cjyh.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {

    /**
     * Rounds half up to scale decimals, e.g. (2.345, 2) gives "2.35" and (3.0, 2) gives "3.00".
     */
    public static String decimalRoundString(Double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
