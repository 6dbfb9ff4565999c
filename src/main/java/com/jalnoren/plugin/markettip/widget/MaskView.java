/*
 * Custom view that fills itself black and clears a circle at the target view's center. The setters
 * store state and invalidate, and onDraw repaints from that state. The min, mid and max helpers
 * give radii for animating the hole.
 */
package com.jalnoren.plugin.markettip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * 遮罩：暗色图层，在目标视图中心留出半径可变的透明圆。
 */
public class MaskView extends View {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private float radius;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer gives this view its own bitmap, so the CLEAR circle erases only this
        // view's black fill.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        // Starts with the largest hole; before layout, width and height are 0, so the radius
        // becomes 0.
        radius = getMaxRadius();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /** 覆盖整个遮罩。 */
    public float getMaxRadius() {
        // The view's full diagonal, for example about 2203 for 1080x1920, so a circle centered
        // anywhere inside the view clears all of it.
        return (float) Math.hypot(getWidth(), getHeight());
    }

    /** 刚好露出目标视图。 */
    public float getMinRadius() {
        // Half the target's diagonal, the circle through its corners: for example, 200x150 gives
        // 125. With no target the result is 0.
        return targetView == null ? 0 : (float) Math.hypot(targetView.getWidth(), targetView.getHeight()) / 2;
    }

    /** 呼吸动画的外沿，比最小半径略大。 */
    public float getMidRadius() {
        // For example, a minimum of 125 gives 143.75.
        return getMinRadius() * 1.15f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (targetView != null) {
            int[] self = new int[2];
            int[] target = new int[2];
            getLocationInWindow(self);
            targetView.getLocationInWindow(target);
            // Converts the target's center from window coordinates into this view's own, so the
            // hole follows the target wherever both sit.
            canvas.drawCircle(target[0] - self[0] + targetView.getWidth() / 2f,
                    target[1] - self[1] + targetView.getHeight() / 2f, radius, clearPaint);
        }
    }
}
