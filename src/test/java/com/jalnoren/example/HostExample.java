/*
 * Runs one full host session as a single test: startup, home page, an engine game round, a
 * protocol call, a permission result, both tips screens, the three rating debug items, then
 * shutdown. Each step relies on the earlier ones having run. Main-looper time only moves when idle
 * is called, so delayed work runs exactly at those points.
 */
package com.jalnoren.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnoren.app.App;
import com.jalnoren.managers.PermissionHelper;
import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.plugin.markettip.R;
import com.jalnoren.plugin.markettip.ui.LandscapeMarketTipsActivity;
import com.jalnoren.plugin.markettip.ui.MarketTipsActivity;
import com.jalnoren.plugin.markettip.ui.PortraitMarketTipsActivity;
import com.sinyee.jalnoren.base.BBHelper;
import com.sinyee.jalnoren.baseservice.engine.EngineListener;
import com.sinyee.jalnoren.baseservice.engine.EngineManager;
import com.sinyee.jalnoren.baseservice.net.CommentServer;
import com.sinyee.jalnoren.ds.base.DebugSystem;
import com.sinyee.jalnoren.ds.base.widget.ButtonItem;
import com.sinyee.jalnoren.engine.EngineMessageManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * The host's part: Robolectric creates App from the manifest; this plays the app framework, the game engine,
 * the app code that opens the tips screens, and the user of the rating debug page. The log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Advances the paused main looper by the given time, running every task that falls due within
     * it; idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Launches a tips screen from the current activity. Robolectric does not start activities
     * itself, so the test builds the started intent into a live activity.
     */
    private static <T extends Activity> T openTips(boolean portrait, Class<T> type) {
        Activity current = BBHelper.getCurAct();
        MarketTipsActivity.launch(portrait, "com.example.game", "Game", "home", "google");
        T tips = Robolectric.buildActivity(type, shadowOf(current).getNextStartedActivity()).setup().get();
        // The 700 ms of looper time lets the new screen's delayed work run before the caller
        // clicks anything.
        idle(700);
        return tips;
    }

    @Test
    public void run() throws Exception {
        // Sends every log line to stdout, so the whole session can be read in the test output.
        ShadowLog.stream = System.out;
        // Startup is three calls in this order, the same sequence PluginBaseTest's start helper
        // uses.
        PluginBase plugin = new PluginBase(App.getInstance());
        plugin.onApplicationCreate();
        plugin.initSDK();
        plugin.afterSDKInit();

        // Created before the home-page callbacks so that it is the current activity, which
        // PluginBaseTest expects getCurAct to return.
        Activity home = Robolectric.setupActivity(Activity.class);
        plugin.onHomePageCreate(home, null);
        plugin.onHomePageResume(home);
        plugin.onAppForeground();
        // Engine callbacks are fired in session order: engine start and home init, then game load,
        // start, entry, completion and the return home.
        EngineManager.fire(EngineListener::onEngineStart);
        EngineManager.fire(EngineListener::initHomePage);
        // The 300 ms lets the delayed startup-view removal run, which PluginBaseTest checks the
        // same way.
        idle(300);
        EngineManager.fire(EngineListener::onGameLoaded);
        EngineManager.fire(EngineListener::onGameStart);
        EngineManager.fire(EngineListener::intoGame);
        EngineManager.fire(EngineListener::onGameCompleted);
        EngineManager.fire(EngineListener::goBackToHomePage);
        // PluginBaseTest expects ok here, plus a started activity carrying the same URI.
        System.out.println("protocol answer: " + EngineMessageManager.onProtocol("jalnoren://game?id=7"));
        // 0 is PackageManager.PERMISSION_GRANTED, so this logs granted=true through
        // PermissionHelper.
        plugin.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE,
                new String[]{"android.permission.CAMERA"}, new int[]{0});

        // Each screen is dismissed through a different control: the portrait one by its close
        // button, the landscape one by the tip image.
        openTips(true, PortraitMarketTipsActivity.class).findViewById(R.id.closeButton).performClick();
        openTips(false, LandscapeMarketTipsActivity.class).findViewById(R.id.ivTip).performClick();

        // The items are taken by position, so this relies on the order in which the rating debug
        // items were added at startup.
        List<ButtonItem> buttons = DebugSystem.getInstance().getPage("评价").getItems();
        buttons.get(0).onClick();
        // Presses the positive button on the newest alert dialog, the one the first item's click
        // is expected to have shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever that click posted to the main thread.
        idle(0);
        buttons.get(1).onClick();
        // The local comment server must be up before the third item is clicked.
        HttpServer server = CommentServer.start();
        buttons.get(2).onClick();
        // The request runs off the main thread, so real time is waited here before the server
        // stops.
        Thread.sleep(2000);
        server.stop(0);

        // Shutdown runs in order: background, home destroy, engine exit, a looper pass so posted
        // exit work runs, then onExit.
        plugin.onAppBackground();
        plugin.onHomePageDestroy(home);
        EngineManager.fire(EngineListener::onGameExit);
        idle(0);
        plugin.onExit();
        System.out.println("HostExample done");
    }
}
