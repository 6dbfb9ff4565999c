/*
 * Shared instance whose prepareHome sets a prepared flag and logs it. The tests expect this when
 * the engine goes back to the home page.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

public class HomePageManager {
    private static final HomePageManager INSTANCE = new HomePageManager();
    private boolean prepared;

    public static HomePageManager getInstance() {
        return INSTANCE;
    }

    public void prepareHome() {
        prepared = true;
        LogHelper.info("HomePageManager prepareHome");
    }
}
