/*
 * Robolectric tests that drive PluginBase through lifecycle callbacks and engine events, checking
 * the effects mainly through captured log text. count and assertLogged search every message logged
 * so far in the test. Each test gets a fresh home activity, and most call start first so that
 * later steps see an initialised plugin. The tests that skip start check callbacks that need no
 * startup.
 */
package com.jalnoren.plugin.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.managers.PermissionHelper;
import com.jalnoren.managers.PermissionRequester;
import com.sinyee.jalnoren.baseservice.engine.EngineListener;
import com.sinyee.jalnoren.baseservice.engine.EngineManager;
import com.sinyee.jalnoren.baseservice.net.BBNetWorkHelper;
import com.sinyee.jalnoren.bbmarket.BBMarketSDKManager;
import com.sinyee.jalnoren.bbmarket.bean.BBMarketConfig;
import com.sinyee.jalnoren.engine.EngineMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.stream.Collectors;

import jonathanfinerty.once.Once;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseTest {
    /**
     * The field initialisers rely on App.getInstance already being set when the test object is
     * built.
     */
    private final App app = App.getInstance();
    private final PluginBase plugin = new PluginBase(app);
    private Activity home;

    @Before
    public void setUp() {
        // A fresh activity for each test; the startup test expects the market config's getCurAct
        // to return this one.
        home = Robolectric.setupActivity(Activity.class);
    }

    private void start() {
        plugin.onApplicationCreate();
        plugin.initSDK();
        plugin.afterSDKInit();
    }

    /**
     * Joins all captured messages with newlines and counts matches by splitting. split takes a
     * regular expression, so a dot in part matches any character. The limit -1 keeps trailing
     * empties: "a x b x" split on "x" gives three pieces, so the count is 2.
     */
    private static int count(String part) {
        return ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.joining("\n")).split(part, -1).length - 1;
    }

    /**
     * Fails with the first part that never appears as the assertion message.
     */
    private static void assertLogged(String... parts) {
        for (String part : parts) {
            assertTrue(part, count(part) > 0);
        }
    }

    /**
     * After startup, the market config must carry the manifest-derived ids, the channel, the
     * current domain info, debug logging, an AB value of B and the setUp activity. A later engine
     * start must log a startup_flow trace.
     */
    @Test
    public void startUpRegistersInitialisesAndConfiguresMarket() {
        start();
        assertLogged("StartupChecker prepare", "DeviceInfo ", "DownloadManager started", "SdkInitializer init",
                "StartupHelper prepare", "FlowLog init", "Preloader preload");
        BBMarketConfig config = BBMarketSDKManager.get().getConfig();
        assertEquals(1001, config.appId);
        assertEquals(2002, config.businessId);
        assertEquals("google", config.channel);
        assertEquals(BBNetWorkHelper.getDomainInfo(), config.domainInfo);
        assertEquals(1, config.runEnvironment);
        assertTrue(config.debug && config.showLog);
        assertEquals("B", config.businessInterface.getABTestValue());
        assertSame(home, config.businessInterface.getCurAct());
        EngineManager.fire(EngineListener::onEngineStart);
        assertLogged("startup_flow EngineListener#onEngineStart");
    }

    @Test
    public void businessOffSkipsBusinessWorkButConfiguresMarket() {
        // getConfig returns the App's own bundle, so this change is seen by all startup code that
        // runs afterwards.
        App.getConfig().putBoolean("BB_BUSINESS", false);
        BBMarketConfig before = BBMarketSDKManager.get().getConfig();
        start();
        plugin.onAppForeground();
        plugin.onAppBackground();
        // Even with business off, startup must install a new market config object.
        assertNotSame(before, BBMarketSDKManager.get().getConfig());
        assertLogged("AppState background");
        // With business off, background still logs AppState, but none of these helpers may log
        // anything.
        for (String skipped : new String[]{"StartupHelper", "FlowLog init", "Preloader", "AppState foreground",
                "LifecycleManager", "SessionManager"}) {
            assertEquals(skipped, 0, count(skipped));
        }
    }

    /**
     * Checks exact counts, so repeated initHomePage events must act a fixed number of times. The
     * startup view must leave its parent after 300 ms of looper time. Entering a game, going back
     * home and exiting must each reach their managers, and exit must finish the home activity.
     */
    @Test
    public void engineEventsDriveHomeAndGame() {
        start();
        // A real view in the home window lets its removal be checked through getParent.
        View startupView = new View(home);
        ((ViewGroup) home.getWindow().getDecorView()).addView(startupView);
        app.startupView = startupView;
        EngineManager.fire(EngineListener::initHomePage);
        EngineManager.fire(EngineListener::initHomePage);
        assertFalse(app.startupPending);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(startupView.getParent());
        Once.initialise(app);
        EngineManager.fire(EngineListener::initHomePage);
        EngineManager.fire(EngineListener::intoGame);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, count("CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0"));
        assertEquals(2, count("StartupViewController hideStartupView"));
        assertLogged("PaoManager started", "StartupChecker startup took", "GameFlow game", "PaoManager hidden");

        EngineManager.fire(EngineListener::goBackToHomePage);
        assertLogged("appState=返回到欢迎页面", "HomePageManager prepareHome", "PaoManager stopped");
        EngineManager.fire(EngineListener::onGameExit);
        // idle runs every task already due; only after that must the home activity be finishing.
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    /**
     * The protocol call must answer ok and start an activity from the app whose data string is the
     * same URI.
     */
    @Test
    public void protocolFromEngineOpensRouteAndAnswers() {
        start();
        assertEquals("ok", EngineMessageManager.onProtocol("jalnoren://game?id=7"));
        assertEquals("jalnoren://game?id=7", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * This test never calls start, so these callbacks must work without any startup.
     */
    @Test
    public void appForegroundBackgroundAndExit() {
        plugin.onAppForeground();
        // connected=true relies on the test environment reporting a connected active network.
        assertLogged("AppState foreground", "Connectivity connected=true", "LifecycleManager foreground",
                "SessionManager resume");
        plugin.onAppBackground();
        assertLogged("LifecycleManager background", "SessionManager pause", "AppState background");
        plugin.onExit();
        assertLogged("LifecycleManager exit");
    }

    /**
     * onGameStart between create and resume must set business visible, and the home resume must
     * set it back to false.
     */
    @Test
    public void homePageCreateResumeDestroy() {
        plugin.onHomePageCreate(home, null);
        assertLogged("LifecycleManager home", "HomeCreateHandler onHomeCreate", "AppUtils init",
                "PaoHomeHandler onCreate", "ProcessManager start");
        EngineManager.fire(EngineListener::onGameStart);
        assertLogged("BusinessManager visible=true");
        plugin.onHomePageResume(home);
        assertLogged("GameFlow home", "SdkInitializer init", "BusinessManager visible=false");
        plugin.onHomePageDestroy(home);
        assertLogged("PaoHomeHandler onDestroy");
    }

    /**
     * 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. Code 42 matches neither requester and
     * must log nothing, which leaves exactly two granted= lines.
     */
    @Test
    public void permissionResultsReachOnlyTheirRequester() {
        String[] camera = {"android.permission.CAMERA"};
        plugin.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, camera, new int[]{0});
        plugin.onRequestPermissionsResult(PermissionRequester.REQUEST_CODE, camera, new int[]{-1});
        plugin.onRequestPermissionsResult(42, camera, new int[]{0});
        assertEquals(1, count("PermissionHelper android.permission.CAMERA granted=true"));
        assertEquals(1, count("PermissionRequester android.permission.CAMERA granted=false"));
        assertEquals(2, count("granted="));
    }
}
