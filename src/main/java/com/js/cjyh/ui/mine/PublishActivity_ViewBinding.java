/*
 * Connects PublishActivity's annotated fields to views in its layout by id, and wires the del and
 * select_all views to delContent and selectAll through debouncing click listeners. The constructor
 * runs the base binding and then fills the fields. unbind clears the fields and listeners and may
 * be called only once.
 */
package com.js.cjyh.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class PublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PublishActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View delView;
  private View selectAllView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'mEditLayout'", RelativeLayout.class);
    View view;
    // The del view is both the mDelTv field and the delete button, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.del, "field 'mDelTv' and method 'delContent'");
    target.mDelTv = Utils.castView(view, R.id.del, "field 'mDelTv'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delContent();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all, "method 'selectAll'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  /**
   * Throws IllegalStateException if called a second time. Otherwise it releases the views and
   * click listeners before releasing the base binding.
   */
  @Override
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditLayout = null;
    target.mDelTv = null;
    target.swipeRefreshLayout = null;

    delView.setOnClickListener(null);
    delView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;

    super.unbind();
  }
}
