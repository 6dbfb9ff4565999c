/*
 * Template for activities: onCreate runs initData, then installs the view from createContentView,
 * then setupViews and onOptionalHook. Subclasses can therefore reach their views only from
 * setupViews onward.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 页面基类：依次初始化数据、创建内容视图、设置视图与可选钩子。
 */
public abstract class BaseAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(createContentView());
        setupViews();
        onOptionalHook();
    }

    protected void initData() {
    }

    protected abstract View createContentView();

    protected void setupViews() {
    }

    protected void onOptionalHook() {
    }
}
