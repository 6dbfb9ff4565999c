/*
 * Enum singleton that keeps string settings in a HashMap and a foreground flag, logging each
 * change. A later set for the same key replaces the earlier value.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用状态：键值与前后台标记。
 */
public enum AppState {
    INSTANCE;

    private final Map<String, String> values = new HashMap<>();
    private boolean foreground;

    public void set(String key, String value) {
        values.put(key, value);
        LogHelper.info("AppState " + key + "=" + value);
    }

    public void onForeground() {
        foreground = true;
        LogHelper.info("AppState foreground");
    }

    public void onBackground() {
        foreground = false;
        LogHelper.info("AppState background");
    }
}
