/*
 * Looks up HotSpotActivity's rv and swipeLayout in a source view after the superclass binds its
 * own views, and unbind clears those same fields. The fields are typed as RecyclerView and
 * SwipeRefreshLayout.
 */
package com.js.cjyh.ui.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class HotSpotActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HotSpotActivity target;

  @UiThread
  public HotSpotActivity_ViewBinding(HotSpotActivity target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSpotActivity_ViewBinding(HotSpotActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotSpotActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}
