// Stand-in for the app's debug system: holds its pages by title.
package com.sinyee.jalnoren.ds.base;

import com.sinyee.jalnoren.ds.base.page.DebugPage;

import java.util.LinkedHashMap;
import java.util.Map;

public class DebugSystem {
    private static final DebugSystem INSTANCE = new DebugSystem();
    private final Map<String, DebugPage> pages = new LinkedHashMap<>();

    public static DebugSystem getInstance() {
        return INSTANCE;
    }

    public void addPage(DebugPage page) {
        pages.put(page.title, page);
    }

    public DebugPage getPage(String title) {
        return pages.get(title);
    }
}
