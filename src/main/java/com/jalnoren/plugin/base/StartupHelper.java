/*
 * prepare logs the App's startupPending flag, so App.onCreate must have run before it.
 */
package com.jalnoren.plugin.base;

import com.jalnoren.app.App;
import com.jalnoren.utils.LogHelper;

/**
 * 启动准备。
 */
public class StartupHelper {
    public static void prepare() {
        LogHelper.info("StartupHelper prepare, startupPending=" + App.getInstance().startupPending);
    }
}
