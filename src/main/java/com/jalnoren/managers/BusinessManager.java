/*
 * Shared instance holding one visibility flag; setVisible stores it and logs it. The tests expect
 * true after onGameStart and false after home resume.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

public class BusinessManager {
    private static final BusinessManager INSTANCE = new BusinessManager();
    private boolean visible;

    public static BusinessManager getInstance() {
        return INSTANCE;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        LogHelper.info("BusinessManager visible=" + visible);
    }
}
