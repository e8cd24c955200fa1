/*
 * Looks up the title-bar views by id under the given root, copies them into the activity's fields,
 * and wires the back view to onBackPressed. unbind reverses both steps and may run only once.
 */
package com.js.cjyh.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;

/**
 * Binds the optional title bar of BaseActivity; a layout without the bar leaves the fields null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View tvBackView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of failing when an id is absent, which is why
    // every field is nullable.
    target.titleBar = Utils.findOptionalViewAsType(source, R.id.title_bar, "field 'titleBar'", View.class);
    target.tvBack = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAction = Utils.findOptionalViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.tvSubAction = Utils.findOptionalViewAsType(source, R.id.tv_sub_action, "field 'tvSubAction'", TextView.class);
    // Kept separately so unbind can still remove the listener after target.tvBack has been nulled.
    tvBackView = target.tvBack;
    if (tvBackView != null) {
      // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not call
      // onBackPressed twice.
      tvBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackPressed();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Because target is nulled just below, a second unbind throws here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.tvSubAction = null;

    if (tvBackView != null) {
      tvBackView.setOnClickListener(null);
      tvBackView = null;
    }
  }
}
