/*
 * Connects RecommendNewsHeader's annotated fields to views found by id in a source view, and
 * undoes that on unbind. The one-argument constructor searches the header itself. Each lookup is
 * required, so a missing id fails during binding rather than later. The more link is the only view
 * given a listener, and the only one cleaned up on unbind.
 */
package com.js.cjyh.widget.header;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.stx.xhb.xbanner.XBanner;
import com.taobao.library.VerticalBannerView;

public class RecommendNewsHeader_ViewBinding implements Unbinder {
    private RecommendNewsHeader target;

    /**
     * Held only so that unbind can detach the click listener set on it.
     */
    private View tvHotSpotMoreView;

    @UiThread
    public RecommendNewsHeader_ViewBinding(RecommendNewsHeader target) {
        this(target, target);
    }

    @UiThread
    public RecommendNewsHeader_ViewBinding(final RecommendNewsHeader target, View source) {
        this.target = target;

        View view;
        target.pagerHotspot = Utils.findRequiredViewAsType(source, R.id.pager_hotspot, "field 'pagerHotspot'", ViewPager.class);
        target.rlHotspot = Utils.findRequiredViewAsType(source, R.id.rl_hotspot, "field 'rlHotspot'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        view = Utils.findRequiredView(source, R.id.tv_hot_spot_more, "field 'tvHotSpotMore' and method 'toHotSpot'");
        target.tvHotSpotMore = Utils.castView(view, R.id.tv_hot_spot_more, "field 'tvHotSpotMore'", TextView.class);
        tvHotSpotMoreView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap opens the hotspot screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.toHotSpot();
            }
        });
        target.vHot = Utils.findRequiredView(source, R.id.v_hot, "field 'vHot'");
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.lLayout_headline = Utils.findRequiredViewAsType(source,
                R.id.lLayout_headline, "field 'lLayout_headline'", LinearLayout.class);
        target.verticalBannerView = Utils.findRequiredViewAsType(source,
                R.id.verticalBannerView, "field 'verticalBannerView'", VerticalBannerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendNewsHeader target = this.target;
        // target is cleared on the first call, so a second unbind throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the header holds no view references, and its loaders must not run until it is
        // bound again.
        target.pagerHotspot = null;
        target.rlHotspot = null;
        target.root = null;
        target.lyTop = null;
        target.xbanner = null;
        target.tvHotSpotMore = null;
        target.vHot = null;
        target.vTop = null;
        target.lLayout_headline = null;
        target.verticalBannerView = null;

        tvHotSpotMoreView.setOnClickListener(null);
        tvHotSpotMoreView = null;
    }
}
