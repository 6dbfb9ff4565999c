/*
 * init caches the package name from the shared context and logs it; AppContextHolder must be
 * initialised first.
 */
package com.jalnoren.utils;

import com.sinyee.jalnoren.base.AppContextHolder;

public class AppUtils {
    private static String packageName;

    public static void init() {
        packageName = AppContextHolder.getContext().getPackageName();
        LogHelper.info("AppUtils init " + packageName);
    }
}
