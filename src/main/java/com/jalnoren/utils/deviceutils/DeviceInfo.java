/*
 * init fills the public static fields with the device model, OS release and screen pixels, then
 * logs them. Until init runs, the strings are null and the sizes are zero.
 */
package com.jalnoren.utils.deviceutils;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.jalnoren.utils.LogHelper;

/**
 * 设备信息：型号、系统版本与屏幕尺寸。
 */
public class DeviceInfo {
    public static String model;
    public static String osVersion;
    public static int screenWidth;
    public static int screenHeight;

    public static void init() {
        // System resources need no app context, so this works before AppContextHolder is set; the
        // sizes describe the default display.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        LogHelper.info("DeviceInfo " + model + " Android " + osVersion + " " + screenWidth + "x" + screenHeight);
    }
}
