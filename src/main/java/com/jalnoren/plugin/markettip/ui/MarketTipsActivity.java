/*
 * Base activity for the market tip dialog, typed by the view binding its orientation subclass
 * uses. launch packs the app key, name, source and channel into the intent and picks the portrait
 * or landscape subclass; initData reads them back, and setupViews closes the page on an empty key,
 * otherwise sets the matching background and inflates the matching stub. After the background is
 * laid out, scaleImageToWidth scales it to the view width and hands that width to the subclass's
 * adaptLayout. goToNext reports the outcome and, unless back was pressed, posts MARKET_TIPS_EVENT
 * on RxBus.
 */
package com.jalnoren.plugin.markettip.ui;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.markettip.R;
import com.jalnoren.plugin.markettip.databinding.MarketTipsActivityLayoutMainBinding;
import com.jalnoren.plugin.markettip.manager.MarketTipManager;
import com.jalnoren.plugins.pao.PaoTracker;
import com.sinyee.jalnoren.base.BBHelper;
import com.sinyee.jalnoren.base.proxy.LogUtil;
import com.sinyee.jalnoren.utils.RxBus;

/**
 * 弹窗基类
 */
public abstract class MarketTipsActivity<T extends ViewBinding> extends BaseAppActivity {
    private static final String EXTRA_APP_KEY = "APP_KEY";
    private static final String EXTRA_APP_NAME = "APP_NAME";
    private static final String EXTRA_FROM = "FROM";
    private static final String EXTRA_CHANNEL = "CHANNEL";
    /**
     * Assigned by the subclass in adaptLayout and null until then.
     */
    protected T binding;
    /**
     * Holds the stub inflated in setupViews for the current orientation and is passed on to
     * adaptLayout.
     */
    private View contentView;
    /**
     * Set only in onBackPressed; it goes into the report and decides whether the RxBus event is
     * posted.
     */
    private boolean isBackPressed = false;

    private String appKey;
    private String appName;
    private String channel;
    private String fromSource;
    private MarketTipsActivityLayoutMainBinding activityBinding;

    /**
     * 缩放图片和调整布局
     *
     * @param imageView 图片视图
     */
    private void scaleImageToWidth(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // A missing drawable leaves the image unscaled and adaptLayout is never called, so the
        // subclass layout and animations do not start.
        if (drawable == null) {
            return;
        }
        // 图片原始尺寸
        int bitmapWidth = drawable.getIntrinsicWidth();
        int bitmapHeight = drawable.getIntrinsicHeight();
        // ImageView显示区域
        int width = imageView.getWidth();
        int height = imageView.getHeight();

        // 按宽度等比缩放图片。
        float scale = (float) width / bitmapWidth;

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, 0);
        // 应用矩阵
        imageView.setImageMatrix(matrix);
        // The MATRIX scale type is what makes ImageView draw with the matrix set above.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The view's own width, not the display width, is what adaptLayout receives as
        // screenWidth.
        imageView.invalidate();
        // 调整布局方式
        adaptLayout(contentView,width);
    }

    /**
     * 调整布局
     *
     * @param contentView 内容视图
     * @param screenWidth 屏幕宽度
     */
    protected abstract void adaptLayout(View contentView,int screenWidth);

    /**
     * 是否为竖屏
     *
     * @return 是否为竖屏
     */
    abstract boolean isPortrait();

    /**
     * 启动对应界面
     *
     * @param isPortrait 是否为竖屏
     * @param appKey  推荐APP的KEY
     * @param appName 应用名字
     * @param from    来源
     * @param channel 推荐时使用的渠道
     */
    public static void launch(boolean isPortrait,String appKey, String appName, String from, String channel) {
        // Any exception while building or starting the intent is printed and swallowed, and
        // onLaunched is then skipped.
        try {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_APP_KEY, appKey);
            intent.putExtra(EXTRA_APP_NAME, appName);
            intent.putExtra(EXTRA_FROM, from);
            intent.putExtra(EXTRA_CHANNEL, channel);
            if (isPortrait) {
                intent.setClass(BBHelper.getCurAct(), PortraitMarketTipsActivity.class);
            } else {
                intent.setClass(BBHelper.getCurAct(), LandscapeMarketTipsActivity.class);
            }
            BBHelper.getCurAct().startActivity(intent);
            // onLaunched runs only after startActivity has returned.
            MarketTipManager.getInstance().onLaunched();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转下一个页面
     */
    protected void goToNext() {
        LogUtil.e("BBM_", "doWeMediaNext");
        //上报事件
        PaoTracker.INSTANCE.report(appKey, appName, fromSource, isBackPressed);
        // 未按返回键时通知弹窗关闭
        if (!isBackPressed) {
            // A tap or timeout posts the event, while back does not, although all three send the
            // report with the back flag.
            RxBus.get().post("MARKET_TIPS_EVENT", true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Each extra may be null when absent; only appKey is checked, in setupViews.
        appKey = getIntent().getStringExtra(EXTRA_APP_KEY);
        appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        fromSource = getIntent().getStringExtra(EXTRA_FROM);
        channel = getIntent().getStringExtra(EXTRA_CHANNEL);
    }

    @Override
    protected View createContentView() {
        activityBinding = MarketTipsActivityLayoutMainBinding.inflate(getLayoutInflater());
        return activityBinding.getRoot();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set before goToNext, so the report carries true and no RxBus event is
        // posted.
        isBackPressed = true;
        goToNext();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // appKey 为空时直接关闭
        if (TextUtils.isEmpty(appKey)) {
            // The page finishes before any stub is inflated, so contentView and the subclass
            // binding stay null.
            MarketTipManager.logError("appKey 为空，异常");
            finish();
            return;
        }
        //设定背景图
        if (isPortrait()) {
            activityBinding.ivBackground.setImageResource(R.drawable.market_tip_bg_main_portrait);
            contentView = activityBinding.stubPortrait.inflate();
        } else {
            activityBinding.ivBackground.setImageResource(R.drawable.market_tips_bg_main_landscape);
            contentView = activityBinding.stubLandscape.inflate();
        }
        // Posting waits until ivBackground has been laid out, since scaleImageToWidth needs its
        // width, so the subclass layout also starts only after this.
        activityBinding.ivBackground.post(new Runnable() {
            @Override
            public void run() {
                scaleImageToWidth(activityBinding.ivBackground);
            }
        });
    }

    @Override
    protected void onOptionalHook() {
    }
}
