/*
 * Filters permission results by request code and logs one line per permission. logResults is
 * package-visible so that PermissionRequester can reuse it under its own handler name.
 */
package com.jalnoren.managers;

import android.content.pm.PackageManager;

import com.jalnoren.utils.LogHelper;

/**
 * 权限结果：只处理自己发起的请求码。
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 0x1101;

    public static void dispatch(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            logResults("PermissionHelper", permissions, grantResults);
        }
    }

    static void logResults(String handler, String[] permissions, int[] grantResults) {
        // Both arrays are read at the same index, so grantResults must be at least as long as
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            LogHelper.info(handler + " " + permissions[i] + " granted="
                    + (grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
    }
}
