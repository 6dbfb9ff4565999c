// Stand-in for the app framework's BBHelper: the debug, log and business flags from the app's settings,
// and the resumed activity, tracked with lifecycle callbacks.
package com.sinyee.jalnoren.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BBHelper {
    private static Bundle flags = new Bundle();
    private static Activity curAct;

    public static void init(Application app, Bundle settings) {
        flags = settings;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { curAct = a; }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) { if (curAct == a) curAct = null; }
        });
    }

    public static boolean isDebug() {
        return flags.getBoolean("BB_DEBUG");
    }

    public static boolean isShowLog() {
        return flags.getBoolean("BB_SHOW_LOG");
    }

    public static boolean isBusinessEnabled() {
        return flags.getBoolean("BB_BUSINESS");
    }

    public static Activity getCurAct() {
        return curAct;
    }
}
