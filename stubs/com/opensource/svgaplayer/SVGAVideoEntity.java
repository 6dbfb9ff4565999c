// Stand-in for the SVGA player (a renderer, not rebuilt): a decoded animation is one still image here.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {
    final Bitmap frame;

    SVGAVideoEntity(Bitmap frame) {
        this.frame = frame;
    }
}
