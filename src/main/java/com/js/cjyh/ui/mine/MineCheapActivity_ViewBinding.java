/*
 * Butter Knife binding for MineCheapActivity. The one-argument constructor uses the window's decor
 * view as root; the two-argument one assigns recyclerView and swipeRefreshLayout to their fields
 * and throws if either is missing or of another type. unbind nulls both fields and the target, so
 * a second call throws IllegalStateException.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class MineCheapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineCheapActivity target;

  @UiThread
  public MineCheapActivity_ViewBinding(MineCheapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCheapActivity_ViewBinding(MineCheapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCheapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;

    super.unbind();
  }
}
