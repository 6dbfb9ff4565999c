// Stand-in for the app framework's module base: the hooks the framework calls, empty here.
package com.sinyee.jalnoren.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseAppModule {
    protected final Context context;

    public BaseAppModule(Context context) {
        this.context = context;
    }

    public abstract boolean autoRegister();

    public abstract String getModuleName();

    protected abstract Object getModuleImpl();

    public abstract String desc();

    public void onApplicationCreate() {}

    public void initSDK() {}

    public void afterSDKInit() {}

    public void onAppForeground() {}

    public void onAppBackground() {}

    public void onExit() {}

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {}

    public void onHomePageResume(Activity activity) {}

    public void onHomePageDestroy(Activity activity) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
