/*
 * Rating prompt whose only state is an operated flag in private preferences. showDialog builds a
 * two-button dialog on the current activity, either button persists the flag, and isOperated reads
 * it back. showDialog never checks the flag itself, so callers decide whether to show the dialog.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.jalnoren.plugin.rate.manager.RateManager;
import com.jalnoren.utils.LogHelper;
import com.sinyee.jalnoren.base.AppContextHolder;
import com.sinyee.jalnoren.base.BBHelper;

/**
 * 评价弹窗：用户操作过后不再展示。
 */
public class RatePao {
    private static final String KEY_OPERATED = "operated";

    /**
     * Each call fetches the same named preferences file from the shared app context, so
     * AppContextHolder must be initialised first.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("rate_pao", Context.MODE_PRIVATE);
    }

    public static boolean isOperated() {
        return prefs().getBoolean(KEY_OPERATED, false);
    }

    public static void showDialog(String from) {
        Activity activity = BBHelper.getCurAct();
        LogHelper.info("RatePao showDialog from " + from);
        DialogInterface.OnClickListener onAction = (dialog, which) -> {
            // apply writes to disk later, but the in-memory preferences change at once, so
            // isOperated sees true right after a tap.
            prefs().edit().putBoolean(KEY_OPERATED, true).apply();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Only the positive button opens the store page. Its completion callback does
                // nothing and returns null as the Kotlin Unit result.
                new RateManager().showGoogleReview(activity, () -> null);
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle("喜欢这个应用吗？")
                .setMessage("给我们一个好评吧")
                .setPositiveButton("去评价", onAction)
                .setNegativeButton("以后再说", onAction)
                .show();
    }
}
