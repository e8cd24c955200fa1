/*
 * Butter Knife binding for the certification screen. The one-argument constructor binds against
 * the activity's decor view; the other finds tabLayout and viewPager under the given root, and
 * each lookup fails if the view is missing or of another type. unbind nulls both fields and the
 * target, so calling it twice throws.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class MineCertificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineCertificationActivity target;

  @UiThread
  public MineCertificationActivity_ViewBinding(MineCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCertificationActivity_ViewBinding(MineCertificationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
