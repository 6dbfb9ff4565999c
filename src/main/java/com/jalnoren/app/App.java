/*
 * Application subclass that, in onCreate, stores itself as the shared instance, reads the manifest
 * meta-data bundle and hands it to framework setup. getConfig, channel and isDevMode all read that
 * bundle, so none of them may be used before onCreate has run. startupPending and startupView are
 * public state that other code reads and clears while the startup screen is shown.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugin.rate.manager.RateDebugManager;
import com.sinyee.jalnoren.base.AppContextHolder;
import com.sinyee.jalnoren.base.BBHelper;

import jonathanfinerty.once.Once;

/**
 * 应用入口：读取 manifest 中的配置，初始化框架组件。
 */
public class App extends Application {
    private static App instance;
    private Bundle config;
    public String channel;
    /** 启动页待处理，首页或游戏接管后置为 false。 */
    public boolean startupPending = true;
    /** 宿主放上的启动页，可为空。 */
    public View startupView;

    public static App getInstance() {
        return instance;
    }

    public static Bundle getConfig() {
        return instance.config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            config = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the running app's own package is not expected to fail, so the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        channel = config.getString("CHANNEL");
        AppContextHolder.init(this);
        BBHelper.init(this, config);
        Once.initialise(this);
        // Rating debug items are registered only when BBHelper.isDebug is true, and only after the
        // framework init above.
        if (BBHelper.isDebug()) {
            RateDebugManager.addRateDebugItems();
        }
    }

    public boolean isDevMode() {
        return config.getBoolean("DEV_MODE");
    }

    public void removeStartupView() {
        // A view that was never attached, or whose parent is not a ViewGroup, is left alone; the
        // reference is cleared either way.
        if (startupView != null && startupView.getParent() instanceof ViewGroup) {
            ((ViewGroup) startupView.getParent()).removeView(startupView);
        }
        startupView = null;
    }

    public void exitGame() {
        Activity activity = BBHelper.getCurAct();
        if (activity != null) {
            activity.finish();
        }
    }
}
