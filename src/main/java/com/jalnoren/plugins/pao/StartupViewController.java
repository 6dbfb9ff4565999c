/*
 * Enum singleton whose hideStartupView sets a hidden flag and logs it; it does not touch any view.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.utils.LogHelper;

public enum StartupViewController {
    INSTANCE;

    private boolean hidden;

    public void hideStartupView() {
        hidden = true;
        LogHelper.info("StartupViewController hideStartupView");
    }
}
