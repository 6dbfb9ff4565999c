/*
 * Static debounce that remembers only the last clicked view and its time.
 */
package com.jalnoren.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止同一视图被快速重复点击。
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static View lastView;
    private static long lastTime;

    public static boolean isFastClick(View view) {
        long now = SystemClock.uptimeMillis();
        // The same view again within 500 ms counts as fast, and the time is restamped every call:
        // taps at 1000, 1300 and 1700 give false, true, true.
        boolean fast = view == lastView && now - lastTime < MIN_INTERVAL;
        lastView = view;
        lastTime = now;
        return fast;
    }
}
