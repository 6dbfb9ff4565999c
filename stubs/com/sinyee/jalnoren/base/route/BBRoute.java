// Stand-in for the app framework's router: opens a protocol as a URI and answers the engine.
package com.sinyee.jalnoren.base.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BBRoute {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static String openProtocol(int type, String protocol) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(protocol)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return "ok";
        } catch (RuntimeException e) {
            return "error: " + e.getMessage();
        }
    }
}
