/*
 * Binds three required views of the activity by id: the sliding tabs, the view pager and the empty
 * layout. Each lookup throws if its view is missing or has the wrong type. Binding first lets the
 * base binding run, then fills these fields. unbind nulls the three fields before the base binding
 * clears its own, and a second unbind throws.
 */
package com.js.cjyh.ui.news.area;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;
import com.js.cjyh.widget.EmptyLayout;

public class AreaChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AreaChannelActivity target;

  @UiThread
  public AreaChannelActivity_ViewBinding(AreaChannelActivity target) {
    // Uses the window's decor view as the root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChannelActivity_ViewBinding(AreaChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    AreaChannelActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewPager = null;
    target.emptyLayout = null;

    // The base binding clears its own fields after this class has cleared its three.
    super.unbind();
  }
}
