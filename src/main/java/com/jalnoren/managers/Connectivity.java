/*
 * Shared instance that caches whether the device is online. refresh asks NetworkUtil, stores the
 * answer and logs it, so the value is only as current as the last refresh.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;
import com.jalnoren.utils.NetworkUtil;

public class Connectivity {
    private static final Connectivity INSTANCE = new Connectivity();
    private boolean connected;

    public static Connectivity getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        connected = NetworkUtil.isConnected();
        LogHelper.info("Connectivity connected=" + connected);
    }
}
