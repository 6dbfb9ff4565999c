/*
 * Shared instance that logs permission results only for its own request code, reusing
 * PermissionHelper's logger. The other helper's code and unknown codes are ignored.
 */
package com.jalnoren.managers;

/**
 * 权限结果：只处理自己发起的请求码。
 */
public class PermissionRequester {
    public static final int REQUEST_CODE = 0x1102;
    private static final PermissionRequester INSTANCE = new PermissionRequester();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            PermissionHelper.logResults("PermissionRequester", permissions, grantResults);
        }
    }
}
