/*
 * An enum singleton times steps: trace logs the flow, the step and the milliseconds since the last
 * init, or since class loading if init never ran.
 */
package com.jalnoren.base;

import android.os.SystemClock;

import com.jalnoren.utils.LogHelper;

/**
 * 流程日志：记录每一步距 init 的耗时。
 */
public enum FlowLog {
    INSTANCE;

    private long startTime = SystemClock.elapsedRealtime();

    public void init() {
        startTime = SystemClock.elapsedRealtime();
        LogHelper.debug("FlowLog init");
    }

    public void trace(String flow, String step) {
        LogHelper.debug(flow + " " + step + " +" + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
