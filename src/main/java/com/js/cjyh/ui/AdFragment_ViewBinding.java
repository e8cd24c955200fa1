/*
 * Butter Knife binding for AdFragment: looks up each annotated view field by id in the source view
 * and routes clicks on the skip container to onViewClicked. unbind clears the fields and that
 * click listener, and can run only once per binding.
 */
package com.js.cjyh.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;
import com.stx.xhb.xbanner.XBanner;

public class AdFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AdFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f08030a;

  @UiThread
  public AdFragment_ViewBinding(final AdFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    // One lookup serves both the rlSkip field and the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.rl_skip, "field 'rlSkip' and method 'onViewClicked'");
    target.rlSkip = Utils.castView(view, R.id.rl_skip, "field 'rlSkip'", RelativeLayout.class);
    view7f08030a = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdFragment target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBanner = null;
    target.tvTime = null;
    target.tvSkip = null;
    target.vBottom = null;
    target.ivAd = null;
    target.rlSkip = null;

    view7f08030a.setOnClickListener(null);
    view7f08030a = null;

    // The parent binding is unbound only after this class's fields and listener are cleared.
    super.unbind();
  }
}
