/*
 * Shared constants; so far, three hex color strings cycled for column labels.
 */
package com.js.cjyh.consts;

public class AppConfig {

    /**
     * 专题栏目标签颜色
     */
    public static final String[] LABEL_COLORS_S = {"#E53935", "#1E88E5", "#F9A825"};
}
