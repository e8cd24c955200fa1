/*
 * Shrinks banner pages in height as they move off centre, never below 95% of full height; pages
 * entirely out of view sit at that minimum.
 */
package com.js.cjyh.transformer;

import android.view.View;

import com.stx.xhb.xbanner.transformers.BasePageTransformer;

/**
 * XBanner 的滑动动画
 */

public class ScaleTransformer extends BasePageTransformer {
    private static final float MIN_SCALE = 0.95f;

    @Override
    public void handleInvisiblePage(View view, float position) {
        view.setScaleY(MIN_SCALE);
    }

    @Override
    public void handleLeftPage(View view, float position) {
        // Example: a position of -0.03 gives 0.97, while -0.5 would give 0.5, so Math.max clamps
        // it to 0.95. The right-page rule uses the same formula.
        view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }

    @Override
    public void handleRightPage(View view, float position) {
        view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }
}
