/*
 * Static wrappers that write debug and info lines to the Android log under one fixed tag.
 */
package com.jalnoren.utils;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "JalnoRen";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
