/*
 * Shared instance whose start sets a started flag and logs it; repeated calls only log again.
 */
package com.jalnoren.utils.downloadutils;

import com.jalnoren.utils.LogHelper;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private boolean started;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
        LogHelper.info("DownloadManager started");
    }
}
