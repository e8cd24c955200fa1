/*
 * Connects the two RecyclerView fields of DepartListActivity to the views with ids rv_menu and
 * rv_content, and clears them again on unbind.
 */
package com.js.cjyh.ui.registration;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class DepartListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepartListActivity target;

  @UiThread
  public DepartListActivity_ViewBinding(DepartListActivity target) {
    // The one-argument form searches the activity's whole window decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartListActivity_ViewBinding(DepartListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // RecyclerView.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepartListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.rvContent = null;

    super.unbind();
  }
}
