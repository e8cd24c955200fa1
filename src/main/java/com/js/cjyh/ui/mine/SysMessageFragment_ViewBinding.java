/*
 * Butter Knife binding for SysMessageFragment. The constructor looks up rv and swipeLayout by id
 * in the source view and fails if either is missing or of another type. unbind nulls both fields
 * and then the superclass bindings. A second unbind throws because target is already null.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class SysMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SysMessageFragment target;

  @UiThread
  public SysMessageFragment_ViewBinding(SysMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SysMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}
