/*
 * Shared instance tracking one stage string. Each on-method overwrites it with a fixed name and
 * logs it, with no check on the order of transitions.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

/**
 * 应用所处阶段。
 */
public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    /**
     * Stays created until the first transition call.
     */
    private String stage = "created";

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void onHomeCreate() {
        setStage("home");
    }

    public void onForeground() {
        setStage("foreground");
    }

    public void onBackground() {
        setStage("background");
    }

    public void onExit() {
        setStage("exit");
    }

    private void setStage(String stage) {
        this.stage = stage;
        LogHelper.info("LifecycleManager " + stage);
    }
}
