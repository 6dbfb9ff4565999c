// Stand-in for the auto-layout library: sets a view's size and margins from design units; 0 leaves that one alone.
package com.superdo.magina.autolayout.util;

import android.view.View;
import android.view.ViewGroup;

import com.superdo.magina.autolayout.AutoLayout;

public class LayoutUtil {
    public static void setViewLayout(View view, float width, float height, float left, float top, float right, float bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float unit = AutoLayout.getUnitSize();
        if (width != 0) lp.width = Math.round(width * unit);
        if (height != 0) lp.height = Math.round(height * unit);
        if (left != 0) lp.leftMargin = Math.round(left * unit);
        if (top != 0) lp.topMargin = Math.round(top * unit);
        if (right != 0) lp.rightMargin = Math.round(right * unit);
        if (bottom != 0) lp.bottomMargin = Math.round(bottom * unit);
        view.setLayoutParams(lp);
    }
}
