// Stand-in for the SVGA player's view (a renderer, not rebuilt): shows the item's still image while "playing".
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageBitmap(videoItem.frame);
    }

    public void startAnimation() {
        animating = true;
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            clear();
        }
    }

    public void clear() {
        setImageDrawable(null);
    }

    public boolean isAnimating() {
        return animating;
    }
}
