/*
 * Static timer: prepare stamps the elapsed-realtime clock, and check logs the milliseconds since
 * that stamp.
 */
package com.jalnoren.managers;

import android.os.SystemClock;

import com.jalnoren.utils.LogHelper;

/**
 * 启动检测：记录从 prepare 到 check 的耗时。
 */
public class StartupChecker {
    private static long preparedAt = -1;

    public static void prepare() {
        preparedAt = SystemClock.elapsedRealtime();
        LogHelper.info("StartupChecker prepare");
    }

    public static void check() {
        // A value of -1 means prepare never ran, and then check logs nothing.
        if (preparedAt >= 0) {
            LogHelper.info("StartupChecker startup took " + (SystemClock.elapsedRealtime() - preparedAt) + "ms");
        }
    }
}
