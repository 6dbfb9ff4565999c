/*
 * Enum singleton that counts init calls and logs each one with its running number, starting at
 * one.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

public enum SdkInitializer {
    INSTANCE;

    private int initCount;

    public void init() {
        initCount++;
        LogHelper.info("SdkInitializer init #" + initCount);
    }
}
