/*
 * Looks up the question list's recyclerView and assigns it to mRecyclerView. The one-argument
 * constructor searches the window's decor view, and the other constructor searches a given view.
 * unbind clears the field and then calls the base unbind.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class MineQaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineQaActivity target;

  @UiThread
  public MineQaActivity_ViewBinding(MineQaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQaActivity_ViewBinding(MineQaActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the recyclerView id is missing or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineQaActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
