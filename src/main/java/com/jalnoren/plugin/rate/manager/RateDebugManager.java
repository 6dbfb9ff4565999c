/*
 * Registers a debug page whose three buttons trigger parts of the rating flow by hand: the rating
 * dialog, a Google review request and a test comment submission. The dialog button opens it only
 * when RatePao reports it has not been operated and the network is connected. The other two
 * buttons each create a new RateManager. Every outcome is logged through logMessage to LogUtil
 * under one tag, and nothing is registered until addRateDebugItems is called.
 */
package com.jalnoren.plugin.rate.manager;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugins.pao.RatePao;
import com.jalnoren.utils.NetworkUtil;
import com.sinyee.jalnoren.base.AppContextHolder;
import com.sinyee.jalnoren.base.proxy.LogUtil;
import com.sinyee.jalnoren.bbnetwork.BBResponseObserver;
import com.sinyee.jalnoren.ds.base.DebugSystem;
import com.sinyee.jalnoren.ds.base.page.DebugPage;
import com.sinyee.jalnoren.ds.base.widget.ButtonItem;

import retrofit2.Response;

public class RateDebugManager {
    private static final String TAG = "DebugManager";

    /**
     * The page's buttons are built inside initItems and keep no state of their own between clicks.
     */
    public static void addRateDebugItems() {

        //评价调试页面
        DebugSystem.getInstance().addPage(new DebugPage("\u8bc4\u4ef7", "\u8bc4\u4ef7\u8c03\u8bd5\u5165\u53e3") {
            @Override
            public void initItems() {
                addItem(new ButtonItem("\u6253\u5f00\u5f39\u7a97") {
                    @Override
                    public void onClick() {
                        // Two checks gate the dialog: it is skipped once RatePao reports it was
                        // operated, and also when offline; only when both pass does showDialog run
                        // with the "debug" argument.
                        if (RatePao.isOperated()) {
                            logMessage("\u5df2\u7ecf\u64cd\u4f5c\u8fc7\u4e86\uff0c\u4e0d\u518d\u5c55\u793a");
                        } else {
                            if (!NetworkUtil.isConnected()) {
                                logMessage("\u65e0\u7f51\u7edc\uff0c\u4e0d\u5c55\u793a");
                                return;
                            }

                            RatePao.showDialog("debug");
                        }
                    }
                });

                addItem(new ButtonItem("\u5f00\u542f\u8c37\u6b4c\u8bc4\u8bba\u5f39\u7a97") {
                    @Override
                    public void onClick() {
                        // The lambda returns null because the callback must return a value; its
                        // log runs when the request finishes, whether or not a review was actually
                        // shown.
                        new RateManager().showGoogleReview(AppContextHolder.getContext(), () -> {
                            logMessage("\u5c55\u793a\u5b8c\u6210\uff0c\u4f46\u662f\u6709\u53ef\u80fd\u56e0\u4e3a\u8c37\u6b4c\u7684\u539f\u56e0\u6ca1\u6709\u5c55\u793a");
                            return null;
                        });
                    }
                });

                addItem(new ButtonItem("\u63d0\u4ea4\u5185\u90e8\u8bc4\u8bba") {
                    @Override
                    public void onClick() {
                        // Submits the fixed text "debug test"; each observer override calls super
                        // first so the base observer's handling still runs before the log.
                        new RateManager()
                                .submitComment("debug test", new BBResponseObserver<BaseRespBean<?>>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        logMessage("\u63d0\u4ea4\u5185\u90e8\u8bc4\u5b8c\u6210");
                                    }

                                    @Override
                                    public void onSuccess(Response<BaseRespBean<?>> response) {
                                        super.onSuccess(response);
                                        // Retrofit's response.message() is the HTTP status
                                        // message, not the response body.
                                        logMessage("\u63d0\u4ea4\u5185\u90e8\u8bc4\u8bba\u6210\u529f"
                                                + " response " + response.message());
                                    }

                                    @Override
                                    public void onFailure(Response<BaseRespBean<?>> response, Throwable error) {
                                        super.onFailure(response, error);
                                        logMessage("\u63d0\u4ea4\u5185\u90e8\u8bc4\u8bba\u5931\u8d25"
                                                + " error is " + error);
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Every line is written at debug level under the tag "DebugManager".
     */
    private static void logDebug(String contents) {
        LogUtil.d(TAG, contents);
    }

    /**
     * Package-private and static, so the anonymous button classes above and other classes in this
     * package can log under the same tag.
     */
    static void logMessage(String contents) {
        logDebug(contents);
    }
}
