/*
 * Landscape form of the market tip dialog: once the base class knows the background width,
 * adaptLayout binds the landscape layout, places the content block from design reference sizes,
 * and after the tip image is laid out points the mask at it, offsets the SVGA view and starts the
 * entry animations. The mask fades in while its radius shrinks from max to min and then pulses
 * min, mid, min, and the SVGA view starts playing when its own fade ends. A tap on the tip, or a
 * 2.5 s timeout after the animation set ends, calls goToNext and finishes, and isClicked stops the
 * timeout from acting after a tap.
 */
package com.jalnoren.plugin.markettip.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.markettip.databinding.MarketTipsLayoutLandscapeBinding;
import com.jalnoren.utils.ClickUtils;
import com.sinyee.jalnoren.base.BBHelper;
import com.sinyee.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * 横屏版弹窗：
 * <p>
 * 1、点击提示图后进入下一步并关闭。
 * 2、动画结束 2.5 秒后仍无点击时，进入下一步并关闭。
 */
public class LandscapeMarketTipsActivity extends MarketTipsActivity<MarketTipsLayoutLandscapeBinding> {
    /**
     * These are design reference sizes, scaled by screenWidth / DESIGN_SCREEN_WIDTH. A
     * screenWidth of 2339 gives a top of 272 px and a width of 423 px. A screenWidth of 1170 gives
     * a scale of about 0.5, a top of about 136 px and a width of about 211.6 px.
     */
    private static final float DESIGN_SCREEN_WIDTH = 2339f;
    private static final float DESIGN_WIDTH = 423f;
    private static final float DESIGN_TOP = 272f;
    /**
     * Created in adaptLayout, replaced in startAnimations by the set that is started, and
     * cancelled by onBackPressed and onDestroy.
     */
    private AnimatorSet animatorSet;
    /**
     * Set by a tap so the delayed timeout task does not call goToNext a second time.
     */
    private boolean isClicked;

    @Override
    protected void adaptLayout(View contentView,int screenWidth) {
        // Pixel sizes are divided by AutoLayout's unit size before reaching LayoutUtil: with a
        // width of 2339 and a unit size of 2, the content gets a width of 211.5 and a top of 136;
        // a unit size of 0 skips the resize.
        float designScale = AutoLayout.getUnitSize();
        animatorSet = new AnimatorSet();
        float scale = screenWidth / DESIGN_SCREEN_WIDTH;
        float topPx = scale * DESIGN_TOP;
        float widthPx = scale * DESIGN_WIDTH;
        binding = MarketTipsLayoutLandscapeBinding.bind(contentView);
        if (designScale != 0) {
            com.superdo.magina.autolayout.util.LayoutUtil.setViewLayout(binding.layoutContent,0f,0f,widthPx/designScale,topPx/designScale,0f,0f);
        }
        // 方便获取宽高
        binding.ivTip.post(new Runnable() {
            @Override
            public void run() {
                // Running inside the post defers this until ivTip has been laid out, so getWidth
                // in adjustPosition returns its measured width.
                binding.maskView.setTargetView(binding.ivTip);
                adjustPosition();
                startAnimations();
            }
        });
        binding.ivTip.setOnClickListener(this::onTipClicked);
    }

    private void startAnimations() {
        // The mask and the SVGA view start fully transparent so neither shows before its delayed
        // fade begins.
        binding.maskView.setAlpha(0f);
        animatorSet = new AnimatorSet();
        //alpha动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.maskView,"alpha", 0.0f, 0.72f);
        // The mask fades to 0.72 alpha over 200 ms after a 200 ms delay, from 200 to 400 ms.
        alpha.setDuration(200);
        alpha.setStartDelay(200);
        //radius动画
        float maxRadius = binding.maskView.getMaxRadius();
        float minRadius = binding.maskView.getMinRadius();
        float midRadius = binding.maskView.getMidRadius();
        // The radius shrinks from max to min between 200 and 450 ms, then animScalEnd runs min,
        // mid, min from 450 to 650 ms, so the two radius animators do not overlap.
        ValueAnimator animScalStart = ValueAnimator.ofFloat(maxRadius, minRadius);
        animScalStart.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                binding.maskView.setRadius(value);
            }
        });
        animScalStart.setDuration(250);
        animScalStart.setStartDelay(200);
        //radius动画
        ValueAnimator animScalEnd = ValueAnimator.ofFloat(minRadius, midRadius, minRadius);
        animScalEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                binding.maskView.setRadius(value);
            }
        });
        animScalEnd.setDuration(200);
        animScalEnd.setStartDelay(450);

        binding.svgaView.setAlpha(0f);
        ObjectAnimator svgaAlpha = ObjectAnimator.ofFloat(binding.svgaView,"alpha", 0.0f, 1.0f);
        // The SVGA view fades in from 350 to 500 ms and only starts playing its animation when
        // that fade ends.
        svgaAlpha.setStartDelay(350);
        svgaAlpha.setDuration(150);
        svgaAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //开始播放动画
                binding.svgaView.startAnimation();
            }
        });
        // 监听动画结束
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The set ends with its longest child at 650 ms, so the timeout fires about 3150
                // ms after the animations start.
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        // isFinishing and isDestroyed cover a timeout that outlives the page, for
                        // example after back was pressed.
                        if (isClicked || isFinishing() || isDestroyed()) {
                            return;
                        }
                        goToNext();
                        finish();
                    }
                },2500);
            }
        });

        animatorSet.playTogether(alpha,svgaAlpha,animScalStart,animScalEnd);
        // 开始动画
        animatorSet.start();
    }

    private void adjustPosition() {
        float designScale = AutoLayout.getUnitSize();
        // The SVGA view is shifted by half the tip width minus 46 units: with a tip 200 px wide
        // and a unit size of 2, the offset is 100 - 92 = 8 px.
        float imageWidth = 46 * designScale;
        float tipWidth = binding.ivTip.getWidth();
        // 获取图片中心距离起点的距离
        float tipCenterX = tipWidth / 2;
        float svgaOffsetX = tipCenterX - imageWidth;
        binding.svgaView.setTranslationX(svgaOffsetX);
    }

    private void onEmptyHook() {
    }

    private void onTipClicked(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // isClicked is set before goToNext so the pending timeout task returns early.
        isClicked = true;
        goToNext();
        finish();
    }

    /**
     * 启动对应界面
     */
    public static void show() {
        Intent intent = new Intent(BBHelper.getCurAct(), LandscapeMarketTipsActivity.class);
        BBHelper.getCurAct().startActivity(intent);
    }

    @Override
    boolean isPortrait() {
        // Returning false makes setupViews use the landscape background and the landscape stub.
        return false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the base class marks back as pressed and reports
        // through goToNext before the animations are cancelled.
        super.onBackPressed();
        // 停止动画
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cleanup is wrapped because binding is still null when setupViews finished the page
        // before adaptLayout ran; any exception is printed and ignored.
        try {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            //停止动画
            binding.svgaView.stopAnimation(true);
            binding.svgaView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
