/*
 * Shared instance whose preload sets a preloaded flag and logs it; repeated calls just log again.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

public class Preloader {
    private static final Preloader INSTANCE = new Preloader();
    private boolean preloaded;

    public static Preloader getInstance() {
        return INSTANCE;
    }

    public void preload() {
        preloaded = true;
        LogHelper.info("Preloader preload");
    }
}
