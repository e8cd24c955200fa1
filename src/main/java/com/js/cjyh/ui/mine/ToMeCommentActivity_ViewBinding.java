/*
 * Butter Knife binding for ToMeCommentActivity. The one-argument constructor binds against the
 * window's decor view. The lookup fills mRecyclerView by id and fails if that view is missing or
 * is not a RecyclerView. unbind nulls mRecyclerView before clearing the superclass bindings, and a
 * second unbind throws.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class ToMeCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ToMeCommentActivity target;

  @UiThread
  public ToMeCommentActivity_ViewBinding(ToMeCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToMeCommentActivity_ViewBinding(ToMeCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToMeCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
