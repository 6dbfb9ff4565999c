/*
 * View binding for the main tips layout. inflate builds the layout with no parent, and the
 * constructor looks up the background image and two view stubs by id once. The fields are final,
 * so they keep those lookups for the binding's lifetime.
 */
package com.jalnoren.plugin.markettip.databinding;

import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.markettip.R;

public final class MarketTipsActivityLayoutMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivBackground;
    public final ViewStub stubLandscape;
    public final ViewStub stubPortrait;

    private MarketTipsActivityLayoutMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is absent from the layout, so a missing id shows up
        // as a null field rather than an error here.
        ivBackground = rootView.findViewById(R.id.ivBackground);
        stubLandscape = rootView.findViewById(R.id.stubLandscape);
        stubPortrait = rootView.findViewById(R.id.stubPortrait);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MarketTipsActivityLayoutMainBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        return new MarketTipsActivityLayoutMainBinding(
                (FrameLayout) inflater.inflate(R.layout.market_tips_activity_layout_main, null, false));
    }
}
