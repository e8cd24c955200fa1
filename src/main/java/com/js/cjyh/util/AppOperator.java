/*
 * Runs tasks off the calling thread on one shared cached pool, which creates threads as needed and
 * reuses idle ones.
 */
package com.js.cjyh.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppOperator {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
