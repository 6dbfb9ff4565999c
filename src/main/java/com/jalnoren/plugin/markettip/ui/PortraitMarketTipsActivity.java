/*
 * Shows a portrait tips page that sizes its tips container from the screen width, fades in a mask
 * and an SVGA guide, plays the guide once it is visible, then closes itself after a delay unless
 * the user closed it first. adaptLayout builds the animator set, and onBackPressed and onDestroy
 * cancel it. The userClosed flag, set by the close button, makes the delayed auto-close skip its
 * own goToNext. Both close paths call goToNext before finish.
 */
package com.jalnoren.plugin.markettip.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.markettip.databinding.MarketTipsLayoutPortraitBinding;
import com.jalnoren.utils.ClickUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sinyee.jalnoren.base.AppContextHolder;
import com.sinyee.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * 功能：竖屏版应用市场提示页
 */
public class PortraitMarketTipsActivity extends MarketTipsActivity<MarketTipsLayoutPortraitBinding> {

    //UI设计图尺寸，宽
    private static final float DESIGN_WIDTH = 1080;
    //UI设计图尺寸
    private static final float LOGO_HEIGHT = 258;
    //UI设计图尺寸
    private static final float GUIDE_WIDTH = 337;

    private AnimatorSet animatorSet;
    private boolean userClosed;

    /**
     * The application context is used instead of an activity, so FLAG_ACTIVITY_NEW_TASK is
     * required; Android's startActivity throws from a non-activity context without it.
     */
    public static void start() {
        Intent intent = new Intent(AppContextHolder.getContext(), PortraitMarketTipsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }


    /**
     * 关闭窗口
     */
    private void onCloseClick(View view) {
        // Taps that ClickUtils.isFastClick flags are ignored, so a quick double tap does not run
        // goToNext twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Set before finishing so the pending auto-close task sees it and returns instead of
        // calling goToNext a second time.
        userClosed = true;
        goToNext();
        finish();
    }

    @Override
    protected void adaptLayout(View contentView, int screenWidth) {

        float unitSize = AutoLayout.getUnitSize();

        animatorSet = new AnimatorSet();

        // Scales design sizes to the real screen, e.g. a 720 px width gives a factor of 720 / 1080
        // ≈ 0.667, so the logo height 258 becomes 172 and the guide width 337 becomes about 224.7.
        float factor = screenWidth / DESIGN_WIDTH;
        float logoHeight = factor * LOGO_HEIGHT;
        float guideWidth = factor * GUIDE_WIDTH;

        //初始化
        binding = MarketTipsLayoutPortraitBinding.bind(contentView);

        //按屏幕宽度调整布局
        if (unitSize != 0) {
            // Pixel sizes are divided by AutoLayout's unit size to express them in its units; the
            // zero check above prevents a division by zero and leaves the layout's own size
            // untouched.
            com.superdo.magina.autolayout.util.LayoutUtil.setViewLayout(binding.tipsContainer, 0, 0,
                    guideWidth / unitSize, logoHeight / unitSize,
                    0, 0);
        }

        //图层淡入效果
        binding.maskView.setAlpha(0f);
        // The mask fades to 0.8 rather than fully opaque, running from 200 ms to 400 ms after the
        // set starts.
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(binding.maskView, "alpha", 0f, 0.8f);
        objectAnimatorAlpha.setDuration(200);
        objectAnimatorAlpha.setStartDelay(200);

        binding.guideSvga.setAlpha(0f);
        SVGAParser parser = new SVGAParser(this);
        // The callback only attaches the decoded entity to the view; onError does nothing, so on a
        // failed decode the guide view gets no video item.
        parser.decodeFromAssets("market_tips/market_tips_guide.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                binding.guideSvga.setVideoItem(svgaVideoEntity);
            }

            @Override
            public void onError() {

            }
        }, null);


        //引导动画
        ObjectAnimator objectAnimatorGuide = ObjectAnimator.ofFloat(binding.guideSvga, "alpha", 0.0f, 1.0f);
        // Guide playback starts only when its fade-in ends, at 350 + 150 = 500 ms after the set
        // starts.
        objectAnimatorGuide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.guideSvga.startAnimation();
            }
        });
        objectAnimatorGuide.setDuration(150);
        objectAnimatorGuide.setStartDelay(350);

        //动画结束延迟关闭界面
        animatorSet.playTogether(objectAnimatorAlpha, objectAnimatorGuide);
        // The set ends when its longer child ends, the guide fade at 500 ms rather than the mask
        // fade at 400 ms.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Auto-close runs 2500 ms after the set ends, about 3 s after start, unless the
                // page has already been closed or destroyed.
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (userClosed || isFinishing() || isDestroyed()) {
                            return;
                        }
                        goToNext();
                        finish();
                    }
                }, 2500);
            }
        });
        animatorSet.start();

        //关闭按钮
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }


    @Override
    boolean isPortrait() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Cancelling an AnimatorSet still calls its onAnimationEnd, so the auto-close task is
        // posted anyway; the isFinishing check inside it then returns early.
        super.onBackPressed();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception during cleanup is caught and printed so onDestroy still completes.
        try {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            // Playback is stopped before clear releases the decoded SVGA data.
            binding.guideSvga.stopAnimation(true);
            //清除SVGA缓存
            binding.guideSvga.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
