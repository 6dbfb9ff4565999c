/*
 * Acts as the app's base module: its overridden hooks set up SDKs, follow app and home-page
 * lifecycle events, and, because it registers itself as an engine listener, react to the game
 * engine's lifecycle. initSDK wires routing, the engine protocol handler and module SDKs;
 * afterSDKInit runs startup preparation and preloading when business features are enabled and then
 * configures the market SDK. Foreground, background and home-page hooks forward to singleton
 * managers, mostly gated on BBHelper.isBusinessEnabled(). Engine callbacks update AppState and
 * switch the Pao business with start, hide and stop, and initHomePage and intoGame share a
 * once-per-session tag so only the first of them schedules removal of the startup view.
 */
package com.jalnoren.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jalnoren.analytics.Analytics;
import com.jalnoren.app.App;
import com.jalnoren.base.FlowLog;
import com.jalnoren.managers.AppState;
import com.jalnoren.managers.BusinessManager;
import com.jalnoren.managers.Connectivity;
import com.jalnoren.managers.GameFlow;
import com.jalnoren.managers.HomePageManager;
import com.jalnoren.managers.LifecycleManager;
import com.jalnoren.managers.PermissionHelper;
import com.jalnoren.managers.PermissionRequester;
import com.jalnoren.managers.Preloader;
import com.jalnoren.managers.ProcessManager;
import com.jalnoren.managers.SdkInitializer;
import com.jalnoren.managers.SessionManager;
import com.jalnoren.managers.StartupChecker;
import com.jalnoren.plugins.pao.PaoHomeHandler;
import com.jalnoren.plugins.pao.PaoManager;
import com.jalnoren.plugins.pao.StartupViewController;
import com.jalnoren.route.BBRouteUtil;
import com.jalnoren.utils.AppUtils;
import com.jalnoren.utils.LogHelper;
import com.jalnoren.utils.ThreadUtils;
import com.jalnoren.utils.deviceutils.DeviceInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.sinyee.jalnoren.base.BBHelper;
import com.sinyee.jalnoren.base.proxy.LogUtil;
import com.sinyee.jalnoren.base.route.BBRoute;
import com.sinyee.jalnoren.baseservice.engine.EngineListener;
import com.sinyee.jalnoren.baseservice.engine.EngineManager;
import com.sinyee.jalnoren.baseservice.net.BBNetWorkHelper;
import com.sinyee.jalnoren.baseservice.template.BaseAppModule;
import com.sinyee.jalnoren.bbmarket.BBMarketSDKManager;
import com.sinyee.jalnoren.bbmarket.bean.BBMarketConfig;
import com.sinyee.jalnoren.bbmarket.interfaces.IBBMBusinessInterface;
import com.sinyee.jalnoren.engine.EngineMessageManager;
import com.sinyee.jalnoren.engine.template.IProtocolHandler;

import jonathanfinerty.once.Once;

/**
 * 项目基础插件。
 * <p>
 * 作为 {@link BaseAppModule} 的实现类之一，负责衔接引擎生命周期、初始化各项 SDK
 * 以及处理应用前后台事件。
 * </p>
 */
public class PluginBase extends BaseAppModule implements EngineListener {

    /** 一次性标记：无公共目录权限上报已完成。 */
    private static final String ONCE_UPLOAD_SDCARD_STATE = "ONCE_UPLOAD_SDCARD_STATE";
    /** 首页引擎监听只注册一次。 */
    private boolean gameStartListenerAdded;

    public PluginBase(Context context) {
        super(context);
    }

    /**
     * 自动注册。
     */
    @Override
    public boolean autoRegister() {
        return true;
    }

    /**
     * 返回模块名称。
     */
    @Override
    public String getModuleName() {
        return "Base";
    }

    /**
     * 返回模块实例（自身）。
     */
    @Override
    protected Object getModuleImpl() {
        return this;
    }

    /**
     * 返回模块描述。
     */
    @Override
    public String desc() {
        return "项目基础插件";
    }

    // ==================== SDK 初始化 ====================

    /**
     * SDK 基础信息就绪后回调。
     * <p>
     * 满足条件时执行启动准备、初始化 Flow 日志与预加载，
     * 最后初始化 BB 应用市场 SDK。
     * </p>
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();

        // Startup preparation, flow logging and preloading run only when business features are
        // enabled, while the market SDK below is initialised in every case.
        if (BBHelper.isBusinessEnabled()) {
            // A failure in StartupHelper.prepare is printed and swallowed, so flow logging,
            // preloading and the market SDK still initialise after it.
            try {
                StartupHelper.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }

            FlowLog.INSTANCE.init();

            Preloader.getInstance().preload();
        }

        initBBMarketSDK();
    }

    /**
     * 初始化 BB 应用市场 SDK，并注入业务回调。
     */
    private void initBBMarketSDK() {
        // Reads the app channel, two integer ids from App.getConfig() and the network domain info,
        // so App and BBNetWorkHelper must already be usable when afterSDKInit runs.
        BBMarketConfig config = new BBMarketConfig();
        config.setDebug(BBHelper.isDebug());
        config.setShowLog(BBHelper.isShowLog());
        config.setChannel(App.getInstance().channel);
        // The run environment is fixed at 1 whatever the build, while the debug and log flags
        // follow BBHelper.
        config.setRunEnvironment(1);
        // The config key APP_BUSINESS_ID feeds setAppId and and_app_product_id feeds
        // setBusinessId.
        config.setAppId(App.getConfig().getInt("APP_BUSINESS_ID"));
        config.setBusinessId(App.getConfig().getInt("and_app_product_id"));
        config.setDomainInfo(BBNetWorkHelper.getDomainInfo());
        config.setBusinessInterface(new IBBMBusinessInterface() {
            @Override
            public String getABTestValue() {
                // The A/B test value is the constant "B", so every user reaches the market SDK in
                // the same test group.
                return "B";
            }

            @Override
            public Activity getCurAct() {
                // Looked up on each call, so the SDK gets the activity that is current at that
                // moment rather than one captured during init.
                return BBHelper.getCurAct();
            }
        });
        BBMarketSDKManager.get().init(config);
    }

    /**
     * SDK 注册阶段回调。
     * <p>
     * 按需启动下载管理器，初始化 JalnoRen 路由与引擎消息管理器。
     * </p>
     */
    @Override
    public void initSDK() {
        super.initSDK();

        // 启动下载管理器
        if (App.getInstance().isDevMode()) {
            // Only started in dev mode; in other builds this method does not start the download
            // manager.
            DownloadManager.getInstance().start();
        }

        // 初始化 JalnoRen 路由
        BBRouteUtil.init();

        // 设置自定义的 Protocol 执行实现
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override
            public String dispatchProtocol(String protocol) {
                // Every protocol string from the engine goes through BBRoute.openProtocol with the
                // fixed first argument 1, and its String result is returned to the engine.
                return BBRoute.openProtocol(1, protocol);
            }
        });

        // 初始化各模块 SDK
        SdkInitializer.INSTANCE.init();
    }

    // ==================== 应用生命周期 ====================

    /**
     * App 创建回调。
     * <p>
     * 注册引擎生命周期监听，初始化启动检测和设备信息。
     * </p>
     */
    @Override
    public void onApplicationCreate() {
        // Registering this instance is what makes the engine callbacks further down, from
        // onEngineStart to onGameCompleted, reach this class.
        EngineManager.addListener(this);
        LogHelper.debug("PluginBase onApplicationCreate");

        // StartupChecker.prepare runs only in dev mode, while StartupChecker.check in initHomePage
        // runs in every build.
        if (App.getInstance().isDevMode()) {
            StartupChecker.prepare();
        }
        DeviceInfo.init();
    }

    /**
     * App 前台回调。
     * <p>
     * 更新应用状态，通知各 Manager 应用回到前台。
     * </p>
     */
    @Override
    public void onAppForeground() {
        super.onAppForeground();
        // With business features off only the superclass handler runs; otherwise app state,
        // connectivity, lifecycle and session are resumed in that order.
        if (BBHelper.isBusinessEnabled()) {
            AppState.INSTANCE.onForeground();
            Connectivity.getInstance().refresh();
            LifecycleManager.getInstance().onForeground();
            SessionManager.getInstance().resume();
        }
    }

    /**
     * 退出 App 回调。
     */
    @Override
    public void onExit() {
        super.onExit();
        LifecycleManager.getInstance().onExit();
    }

    /**
     * App 进入后台回调。
     * <p>
     * 暂停各 Manager 活动，更新应用状态。
     * </p>
     */
    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (BBHelper.isBusinessEnabled()) {
            LifecycleManager.getInstance().onBackground();
            SessionManager.getInstance().pause();
        }
        // AppState is told about the background change unconditionally, whereas onAppForeground
        // only notifies it when business features are enabled.
        AppState.INSTANCE.onBackground();
    }

    // ==================== 首页创建 ====================

    /**
     * 首页 Activity 创建后回调。
     * <p>
     * 初始化生命周期管理器、首页创建处理器、工具类、引擎监听、
     * 跑跑 SDK 首页处理器与进程管理器。
     * </p>
     */
    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);

        new IntentFilter().addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // The lifecycle manager is notified before the home-create handler, utilities, engine
        // listener, Pao handler and process manager are set up.
        LifecycleManager.getInstance().onHomeCreate();
        HomeCreateHandler.INSTANCE.onHomeCreate();

        // 初始化工具类
        AppUtils.init();

        // The flag keeps repeated home-page creation in this instance from adding another
        // listener, so each game start sets visibility through a single listener.
        if (!gameStartListenerAdded) {
            gameStartListenerAdded = true;
            EngineManager.addListener(new EngineListener() {
                @Override
                public void onGameStart() {
                    LogUtil.i("EngineManager","onGameStart");
                    // BusinessManager stays visible from game start until the next home-page
                    // resume sets it back to false.
                    BusinessManager.getInstance().setVisible(true);
                }
            });
        }

        PaoHomeHandler.INSTANCE.onCreate();

        // 启动进程管理器
        ProcessManager.getInstance().start();
    }

    /**
     * 首页 Resume 回调。
     */
    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        GameFlow.onHomeResume();
        // SdkInitializer.init runs here on every home resume as well as once from initSDK, so it
        // is called repeatedly over the app's run.
        SdkInitializer.INSTANCE.init();
        BusinessManager.getInstance().setVisible(false);
    }

    /**
     * 首页销毁回调。
     * <p>
     * 释放跑跑 SDK 首页相关资源。
     * </p>
     */
    @Override
    public void onHomePageDestroy(Activity activity) {
        super.onHomePageDestroy(activity);
        PaoHomeHandler.INSTANCE.onDestroy();
    }

    /**
     * 权限请求结果回调。
     * <p>
     * 将结果分发给 {@link PermissionHelper} 和 {@link PermissionRequester} 处理。
     * </p>
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both handlers receive the same result, PermissionHelper first and then the
        // PermissionRequester singleton.
        PermissionHelper.dispatch(requestCode, permissions, grantResults);
        PermissionRequester.getInstance().onResult(requestCode, permissions, grantResults);
    }

    // ==================== 引擎生命周期回调 ====================

    /**
     * 引擎启动回调，记录 Flow 日志。
     */
    @Override
    public void onEngineStart() {
        FlowLog.INSTANCE.trace("startup_flow", "EngineListener#onEngineStart");
    }

    /**
     * 返回首页回调。
     * <p>
     * 负责：
     * <ul>
     *   <li>更新应用状态为「返回到欢迎页面」</li>
     *   <li>准备首页</li>
     *   <li>停止跑跑 SDK 业务</li>
     * </ul>
     * </p>
     */
    @Override
    public void goBackToHomePage() {
        FlowLog.INSTANCE.trace("startup_flow", "EngineListener#goBackToHomePage");
        // The appState value set here is one of three labels, next to the ones written in
        // initHomePage and intoGame.
        AppState.INSTANCE.set("appState", "返回到欢迎页面");

        HomePageManager.getInstance().prepareHome();

        // Home and game flow are prepared before Pao is stopped; initHomePage likewise prepares
        // game flow before starting Pao.
        GameFlow.prepare();

        // 停止跑跑 SDK 业务
        PaoManager.stop();
    }

    /**
     * 初始化首页回调。
     * <p>
     * 负责：
     * <ul>
     *   <li>更新应用状态为「初始化欢迎页面」</li>
     *   <li>上报无公共目录权限事件（一次性）</li>
     *   <li>启动跑跑 SDK 业务</li>
     *   <li>延迟移除启动页（每次会话一次）</li>
     * </ul>
     * </p>
     */
    @Override
    public void initHomePage() {
        LogUtil.i("EngineManager","PluginBase initHomePage");
        AppState.INSTANCE.set("appState", "初始化欢迎页面");

        // 无公共目录权限事件上报
        if (!Once.beenDone(Once.THIS_APP_INSTALL, ONCE_UPLOAD_SDCARD_STATE)) {
            // Once.THIS_APP_INSTALL scopes the check to this installation, so the event goes out
            // at most once per install, and it is marked done right after reporting.
            Analytics.getInstance().report("CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0", "无公共目录权限");
            Once.markDone(ONCE_UPLOAD_SDCARD_STATE);
        }

        GameFlow.prepare();

        // 启动跑跑SDK业务
        PaoManager.start();

        // 延迟移除启动页
        if (!Once.beenDone(Once.THIS_APP_SESSION, "REMOVE_STARTUP_VIEW")) {
            // The tag is marked done at once rather than inside the delayed task, so a second
            // callback during the 300 ms delay already skips scheduling another removal.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogHelper.info("PlatformSystem#intoGame，removeStartupView");
                    App.getInstance().removeStartupView();
                    StartupViewController.INSTANCE.hideStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }

        StartupChecker.check();

        // The home page is prepared after Pao starts and the startup check runs, and
        // startupPending is cleared last.
        HomePageManager.getInstance().prepareHome();

        // 标记启动页处理完成
        App.getInstance().startupPending = false;
    }

    /**
     * 进入游戏回调。
     * <p>
     * 负责：
     * <ul>
     *   <li>更新应用状态为「离开欢迎页面」</li>
     *   <li>游戏启动处理</li>
     *   <li>隐藏跑跑 SDK 业务</li>
     * </ul>
     * </p>
     */
    @Override
    public void intoGame() {
        FlowLog.INSTANCE.trace("startup_flow", "EngineListener#intoGame");
        // intoGame follows the same startup-view rule as initHomePage with the same session tag,
        // so whichever runs first removes the view 300 ms later.
        AppState.INSTANCE.set("appState", "离开欢迎页面");

        // 进入游戏时事件
        GameFlow.onIntoGame();

        // Pao is only hidden here, whereas goBackToHomePage stops it and initHomePage starts it.
        PaoManager.hide();

        // 移除启动页
        if (!Once.beenDone(Once.THIS_APP_SESSION, "REMOVE_STARTUP_VIEW")) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    App.getInstance().removeStartupView();
                    StartupViewController.INSTANCE.hideStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }

        // 标记启动页处理完成
        App.getInstance().startupPending = false;
    }

    /**
     * 游戏退出回调。
     */
    @Override
    public void onGameExit() {
        // exitGame is posted through ThreadUtils rather than called inline, so it runs after this
        // engine callback returns.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                App.getInstance().exitGame();
            }
        });
    }

    /**
     * The game-loaded, game-start and game-completed events are only traced in the startup flow
     * log.
     */
    @Override
    public void onGameLoaded() {
        FlowLog.INSTANCE.trace("startup_flow", "EngineListener#onGameLoaded");
    }

    @Override
    public void onGameStart() {
        FlowLog.INSTANCE.trace("startup_flow", "EngineListener#onGameStart");
    }

    @Override
    public void onGameCompleted() {
        FlowLog.INSTANCE.trace("startup_flow", "EngineListener#onGameCompleted");
    }

}
