/*
 * Connects the rv and swipeLayout fields of HospitalListActivity to their views and sets them back
 * to null on unbind, before the base class clears its own bindings.
 */
package com.js.cjyh.ui.registration;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class HospitalListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HospitalListActivity target;

  @UiThread
  public HospitalListActivity_ViewBinding(HospitalListActivity target) {
    // Uses the window decor view as the root in which both ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalListActivity_ViewBinding(HospitalListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HospitalListActivity target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}
