/*
 * Shared instance whose start sets a started flag and logs it; calling it again changes nothing
 * but logs again.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

public class ProcessManager {
    private static final ProcessManager INSTANCE = new ProcessManager();
    private boolean started;

    public static ProcessManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
        LogHelper.info("ProcessManager start");
    }
}
