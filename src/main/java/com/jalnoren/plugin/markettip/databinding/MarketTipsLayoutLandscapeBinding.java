/*
 * View binding over a view that is already inflated. bind casts it to FrameLayout, and the
 * constructor finds the tip image, the content frame, the MaskView and the SVGA animation view by
 * id.
 */
package com.jalnoren.plugin.markettip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.markettip.R;
import com.jalnoren.plugin.markettip.widget.MaskView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MarketTipsLayoutLandscapeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivTip;
    public final FrameLayout layoutContent;
    public final MaskView maskView;
    public final SVGAImageView svgaView;

    private MarketTipsLayoutLandscapeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        ivTip = rootView.findViewById(R.id.ivTip);
        layoutContent = rootView.findViewById(R.id.layoutContent);
        maskView = rootView.findViewById(R.id.maskView);
        svgaView = rootView.findViewById(R.id.svgaView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MarketTipsLayoutLandscapeBinding bind(View rootView) {
        // Passing a view that is not a FrameLayout throws ClassCastException; a missing id leaves
        // its field null instead of failing.
        return new MarketTipsLayoutLandscapeBinding((FrameLayout) rootView);
    }
}
