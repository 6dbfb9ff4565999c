// Stand-in for a page of the debug system: it builds its items when first opened.
package com.sinyee.jalnoren.ds.base.page;

import com.sinyee.jalnoren.ds.base.widget.ButtonItem;

import java.util.ArrayList;
import java.util.List;

public abstract class DebugPage {
    public final String title;
    public final String desc;
    private final List<ButtonItem> items = new ArrayList<>();

    public DebugPage(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public abstract void initItems();

    protected void addItem(ButtonItem item) {
        items.add(item);
    }

    public List<ButtonItem> getItems() {
        if (items.isEmpty()) {
            initItems();
        }
        return items;
    }
}
