/*
 * Connects MineCommentFragment to its inflated layout by finding the recycler view and assigning
 * it to the fragment's field, and undoes that on unbind. unbind clears its target reference first,
 * so a second call throws.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class MineCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineCommentFragment target;

  @UiThread
  public MineCommentFragment_ViewBinding(MineCommentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
