/*
 * Exercises the three buttons of the debug page titled 评价 by calling their onClick directly and
 * reading Robolectric's log, dialog and started-activity records. Button 0 shows the rating dialog
 * only when online and not yet operated. Button 1 opens the store page. Button 2 posts a comment
 * to a local HTTP server. That post completes off the main thread, so submitAndWait polls the log
 * instead of idling the looper.
 */
package com.jalnoren.plugin.rate.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnoren.app.App;
import com.jalnoren.plugins.pao.RatePao;
import com.sinyee.jalnoren.baseservice.net.CommentServer;
import com.sinyee.jalnoren.ds.base.DebugSystem;
import com.sinyee.jalnoren.ds.base.widget.ButtonItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RateDebugManagerTest {
    /**
     * Read when each test object is built, so the page must already be registered in DebugSystem
     * by then; a missing page makes getPage return null and construction throw. getItems builds
     * the items on its first call.
     */
    private final List<ButtonItem> buttons = DebugSystem.getInstance().getPage("评价").getItems();

    private static String logs() {
        return ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void openDialogRefusesOfflineShowsOnlineAndOnlyUntilOperated() {
        Robolectric.setupActivity(Activity.class);
        ConnectivityManager cm = App.getInstance().getSystemService(ConnectivityManager.class);
        // The current network is kept so that it can be restored; a null active network is what
        // the button treats as offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        buttons.get(0).onClick();
        assertTrue(logs().contains("无网络，不展示"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(cm).setActiveNetworkInfo(online);
        buttons.get(0).onClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main looper before isOperated is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(RatePao.isOperated());
        buttons.get(0).onClick();
        assertTrue(logs().contains("已经操作过了，不再展示"));
    }

    @Test
    public void storeReviewOpensThisAppsPageThenCallsBack() {
        buttons.get(1).onClick();
        // The details id is this app's package name.
        assertEquals("market://details?id=com.jalnoren.plugin.markettip",
                shadowOf(App.getInstance()).getNextStartedActivity().getDataString());
        assertTrue(logs().contains("展示完成"));
    }

    private void submitAndWait() throws InterruptedException {
        // The split length is one more than the number of completion lines so far; only a change
        // in it matters.
        int before = logs().split("提交内部评完成", -1).length;
        buttons.get(2).onClick();
        // Polls at most 100 times at 100 ms, about 10 seconds. On timeout it returns quietly, and
        // the caller's assertion fails instead.
        for (int i = 0; i < 100 && logs().split("提交内部评完成", -1).length == before; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void submitCommentReachesServerOrFails() throws Exception {
        // Listens on the host and port of bb.domain, localhost:8765 by default. Stopping in
        // finally frees the port even if the wait throws.
        HttpServer server = CommentServer.start();
        try {
            submitAndWait();
        } finally {
            server.stop(0);
        }
        // Because logs() joins with newlines, this checks that the completion line directly
        // follows the success line.
        assertTrue(logs().contains("提交内部评论成功 response OK\n提交内部评完成"));
        // The server is stopped now, so the same request fails to connect and the failure line
        // carries ConnectException.
        submitAndWait();
        assertTrue(logs().contains("提交内部评论失败 error is java.net.ConnectException"));
    }
}
