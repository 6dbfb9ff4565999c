/*
 * One Handler bound to the main looper, so post and postDelayed run their tasks on the main thread
 * whichever thread calls them.
 */
package com.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务。
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
