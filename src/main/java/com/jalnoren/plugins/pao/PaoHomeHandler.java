/*
 * Enum singleton marking whether the home page is alive: onCreate sets the flag, onDestroy clears
 * it, and both are logged.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.utils.LogHelper;

public enum PaoHomeHandler {
    INSTANCE;

    private boolean homeAlive;

    public void onCreate() {
        homeAlive = true;
        LogHelper.info("PaoHomeHandler onCreate");
    }

    public void onDestroy() {
        homeAlive = false;
        LogHelper.info("PaoHomeHandler onDestroy");
    }
}
