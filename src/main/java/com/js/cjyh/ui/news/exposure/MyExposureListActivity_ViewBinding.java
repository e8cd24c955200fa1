/*
 * Binds the activity's RecyclerView field to the R.id.rv view and clears it again on unbind, on
 * top of the base activity binding.
 */
package com.js.cjyh.ui.news.exposure;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class MyExposureListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyExposureListActivity target;

  @UiThread
  public MyExposureListActivity_ViewBinding(MyExposureListActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExposureListActivity_ViewBinding(MyExposureListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.rv view or if that view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyExposureListActivity target = this.target;
    // A second unbind is rejected. The target reference is dropped before its field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
