/*
 * Shared instance that counts tips launches in memory and logs each count. The static logError
 * sends error messages through LogUtil.e under a fixed tag, apart from the info log.
 */
package com.jalnoren.plugin.markettip.manager;

import com.jalnoren.utils.LogHelper;
import com.sinyee.jalnoren.base.proxy.LogUtil;

/**
 * 应用市场提示页的计数与错误日志。
 */
public class MarketTipManager {
    private static final MarketTipManager INSTANCE = new MarketTipManager();
    private int launchCount;

    public static MarketTipManager getInstance() {
        return INSTANCE;
    }

    public void onLaunched() {
        launchCount++;
        LogHelper.info("MarketTipManager launched " + launchCount);
    }

    public static void logError(String message) {
        LogUtil.e("MarketTipManager", message);
    }
}
