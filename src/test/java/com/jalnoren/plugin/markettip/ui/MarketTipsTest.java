/*
 * Drives the market-tips screen under Robolectric. Each test starts a host activity and calls the
 * static launch entry. It takes the intent that launch fired, builds the matching portrait or
 * landscape activity from it, and then checks the views, the main-looper timeline, the close log
 * line and what reaches the RxBus tag MARKET_TIPS_EVENT. JUnit builds a new test object per test,
 * so events and host belong to one test. Each test uses its own app key, so its log counts cannot
 * match another test's launch.
 */
package com.jalnoren.plugin.markettip.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.jalnoren.plugin.markettip.R;
import com.sinyee.jalnoren.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MarketTipsTest {
    private final List<Object> events = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        // Registered before any launch, so every post on the tag during the test lands in this
        // test's list. The tests expect exactly one true for a normal close, and nothing for back
        // or destroy.
        RxBus.get().register("MARKET_TIPS_EVENT", events::add);
        host = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Holds every message logged so far as one string, oldest first; the contains checks and split
     * counts below all run on it.
     */
    private static String logs() {
        return ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    /**
     * The assertion fails if launch started anything other than type, so portrait must pick the
     * class. setup() takes the activity through create, start and resume. The 700 ms idle then
     * lets posted entrance work run before the callers check alpha and animation state.
     */
    private <T extends MarketTipsActivity<?>> T launch(boolean portrait, String appKey, Class<T> type) {
        MarketTipsActivity.launch(portrait, appKey, "Game", "home", "google");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        return activity;
    }

    @Test
    public void portraitShowsGuideAndCloseReportsPostsAndCloses() {
        PortraitMarketTipsActivity activity = launch(true, "k1", PortraitMarketTipsActivity.class);
        assertTrue(logs().contains("MarketTipManager launched"));
        assertNotNull(activity.findViewById(R.id.closeButton));
        assertNull(activity.findViewById(R.id.ivTip));
        // Portrait dims with alpha 0.8 and landscape with 0.72; the 0.01 delta absorbs float
        // rounding.
        assertEquals(0.8f, activity.binding.maskView.getAlpha(), 0.01f);
        // SVGAImageView here returns the decoded still frame as its drawable, and reports
        // animating from a flag that startAnimation sets.
        assertNotNull(activity.binding.guideSvga.getDrawable());
        assertTrue(activity.binding.guideSvga.isAnimating());

        activity.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logs().contains("market_tips_close k1|Game|home|next"));
        // List.of(true) also proves the event was posted exactly once.
        assertEquals(List.of(true), events);
    }

    @Test
    public void landscapeMasksTipAndIgnoresSecondQuickTap() {
        LandscapeMarketTipsActivity activity = launch(false, "k2", LandscapeMarketTipsActivity.class);
        assertNull(activity.findViewById(R.id.closeButton));
        // A positive top margin and a positive minimum radius show that the landscape setup was
        // applied to the content and the mask.
        assertTrue(((ViewGroup.MarginLayoutParams) activity.binding.layoutContent.getLayoutParams()).topMargin > 0);
        assertEquals(0.72f, activity.binding.maskView.getAlpha(), 0.01f);
        assertTrue(activity.binding.maskView.getMinRadius() > 0);

        activity.binding.ivTip.performClick();
        // The second click comes before any looper idle; the count of exactly one close line below
        // shows it is dropped.
        activity.binding.ivTip.performClick();
        assertTrue(activity.isFinishing());
        // split with limit -1 keeps trailing empty pieces, so length minus one is the number of
        // matches. For "a X b X", split on X gives ["a ", " b ", ""], length 3, so 2 matches;
        // without -1 the trailing piece is dropped and the count is 1. The pipes are escaped
        // because split takes a regex.
        assertEquals(1, logs().split("market_tips_close k2\\|Game\\|home\\|next", -1).length - 1);
        assertEquals(List.of(true), events);
    }

    @Test
    public void closesByItselfAfterAnimations() {
        PortraitMarketTipsActivity activity = launch(true, "k3", PortraitMarketTipsActivity.class);
        assertFalse(activity.isFinishing());
        // launch has already idled 700 ms, when the screen is still up; another 2600 ms, 3300 ms
        // in all, reaches past the self-close.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(activity.isFinishing());
        assertTrue(logs().contains("market_tips_close k3|Game|home|next"));
        assertEquals(List.of(true), events);
    }

    @Test
    public void backKeyReportsWithoutEvent() {
        LandscapeMarketTipsActivity activity = launch(false, "k4", LandscapeMarketTipsActivity.class);
        activity.onBackPressed();
        // This launch also idles 700 ms, during which the k4 activity advances too.
        launch(true, "k5", PortraitMarketTipsActivity.class).onBackPressed();
        MarketTipsActivity.launch(true, "k6", "Game", "home", "google");
        // k6 is destroyed straight after setup, with no back press or close; the test expects no
        // close line for it at all.
        Robolectric.buildActivity(PortraitMarketTipsActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().destroy();
        // Three seconds covers the self-close delay seen in closesByItselfAfterAnimations. A timer
        // left running after back or destroy would therefore show up as a second close line or as
        // an event.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(1, logs().split("market_tips_close k4\\|Game\\|home\\|back", -1).length - 1);
        assertEquals(1, logs().split("market_tips_close k5", -1).length - 1);
        assertFalse(logs().contains("market_tips_close k6"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void missingAppKeyLogsAndCloses() {
        // With an empty app key, the activity is already finishing once setup returns.
        assertTrue(launch(true, "", PortraitMarketTipsActivity.class).isFinishing());
        // show() and start() take no app key. show() starts from host, while start() starts from
        // the application, which is why the next intent is read from different shadows.
        LandscapeMarketTipsActivity.show();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(LandscapeMarketTipsActivity.class, intent).setup().get().isFinishing());
        PortraitMarketTipsActivity.start();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(PortraitMarketTipsActivity.class, intent).setup().get().isFinishing());
        // One line per activity: the explicit empty key plus the two entries that take no
        // argument.
        assertEquals(3, logs().split("appKey 为空", -1).length - 1);
        assertFalse(logs().contains("market_tips_close"));
    }
}
