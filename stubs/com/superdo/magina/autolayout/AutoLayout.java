// Stand-in for the auto-layout library: the unit size is the screen's pixels per design unit (dp).
package com.superdo.magina.autolayout;

import android.content.res.Resources;

public class AutoLayout {
    public static float getUnitSize() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
