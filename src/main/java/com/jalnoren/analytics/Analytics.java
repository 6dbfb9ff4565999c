/*
 * Callers reach one eagerly created instance through getInstance. report joins the event id and
 * label with single spaces, so a null label prints as the text null.
 */
package com.jalnoren.analytics;

import com.jalnoren.utils.LogHelper;

/**
 * 埋点上报。The analytics service behind it is not part of this code: each event is logged.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void report(String eventId, String label) {
        LogHelper.info("Analytics " + eventId + " " + label);
    }
}
