/*
 * Shared instance that sums foreground time: resume stamps the elapsed-realtime clock, and pause
 * adds the span since then to the running total.
 */
package com.jalnoren.managers;

import android.os.SystemClock;

import com.jalnoren.utils.LogHelper;

/**
 * 会话时长：累计在前台的时间。
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private long resumedAt = -1;
    private long foregroundMillis;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void resume() {
        resumedAt = SystemClock.elapsedRealtime();
        LogHelper.info("SessionManager resume");
    }

    public void pause() {
        // When not resumed this skips the sum, so a second pause adds nothing. For example, resume
        // at 1000 ms and pause at 4000 ms adds 3000 and resets the marker to -1.
        if (resumedAt >= 0) {
            foregroundMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
        LogHelper.info("SessionManager pause, foreground " + foregroundMillis + "ms");
    }
}
