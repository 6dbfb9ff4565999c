// Stand-in for the app framework's holder of the application context.
package com.sinyee.jalnoren.base;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
