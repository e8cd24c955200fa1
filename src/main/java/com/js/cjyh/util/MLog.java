package com.js.cjyh.util;

/**
 * 日志, hands on to TLog
 */
public class MLog {

    public static void d(String msg) {
        TLog.d(msg);
    }

    public static void i(String msg) {
        TLog.i(msg);
    }
}
