// Stand-in for a button of a debug page: a click runs onClick.
package com.sinyee.jalnoren.ds.base.widget;

public abstract class ButtonItem {
    public final String title;

    public ButtonItem(String title) {
        this.title = title;
    }

    public abstract void onClick();
}
