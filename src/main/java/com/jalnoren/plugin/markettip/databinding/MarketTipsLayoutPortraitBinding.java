/*
 * View binding over a view that is already inflated. bind casts it to FrameLayout and finds the
 * close button, the SVGA guide, the content container and the mask, which here is typed as a plain
 * View.
 */
package com.jalnoren.plugin.markettip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.markettip.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class MarketTipsLayoutPortraitBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button closeButton;
    public final SVGAImageView guideSvga;
    public final View maskView;
    public final FrameLayout tipsContainer;

    private MarketTipsLayoutPortraitBinding(FrameLayout rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.closeButton);
        guideSvga = rootView.findViewById(R.id.guideSvga);
        maskView = rootView.findViewById(R.id.maskView);
        tipsContainer = rootView.findViewById(R.id.tipsContainer);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MarketTipsLayoutPortraitBinding bind(View rootView) {
        // A view that is not a FrameLayout makes this cast throw, and an id absent from it leaves
        // its field null.
        return new MarketTipsLayoutPortraitBinding((FrameLayout) rootView);
    }
}
