/*
 * Enum singleton whose onHomeCreate sets a homeCreated flag and logs the call.
 */
package com.jalnoren.plugin.base;

import com.jalnoren.utils.LogHelper;

public enum HomeCreateHandler {
    INSTANCE;

    private boolean homeCreated;

    public void onHomeCreate() {
        homeCreated = true;
        LogHelper.info("HomeCreateHandler onHomeCreate");
    }
}
