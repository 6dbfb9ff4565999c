/*
 * Static holder of a business state that is stopped, started or hidden. Each call overwrites it
 * unconditionally and logs it, starting from stopped.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.utils.LogHelper;

/**
 * 跑跑 SDK 业务状态。
 */
public class PaoManager {
    private static String state = "stopped";

    public static void start() {
        setState("started");
    }

    public static void stop() {
        setState("stopped");
    }

    public static void hide() {
        setState("hidden");
    }

    private static void setState(String newState) {
        state = newState;
        LogHelper.info("PaoManager " + state);
    }
}
