// Stand-in for the app framework's handler helper: runs a task later on the main looper.
package com.sinyee.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    public static void postTaskDelay(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
