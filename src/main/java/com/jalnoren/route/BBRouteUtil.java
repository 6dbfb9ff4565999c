/*
 * init passes the shared app context to BBRoute.init, so AppContextHolder must already be set.
 */
package com.jalnoren.route;

import com.sinyee.jalnoren.base.AppContextHolder;
import com.sinyee.jalnoren.base.route.BBRoute;

public class BBRouteUtil {
    public static void init() {
        BBRoute.init(AppContextHolder.getContext());
    }
}
