/*
 * Reports one fixed event whose label joins the app key, name and source with pipes. The label
 * ends in back or next, depending on isBackPressed.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.analytics.Analytics;

/**
 * 应用市场提示页的结果上报。
 */
public enum PaoTracker {
    INSTANCE;

    private static final String EVENT_MARKET_TIPS = "market_tips_close";

    public void report(String appKey, String appName, String from, boolean isBackPressed) {
        Analytics.getInstance().report(EVENT_MARKET_TIPS,
                appKey + "|" + appName + "|" + from + "|" + (isBackPressed ? "back" : "next"));
    }
}
