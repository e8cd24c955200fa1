/*
 * Butter Knife binding: the constructor finds the recyclerView view under the given root and
 * assigns it to the fragment's mRecyclerView, failing if it is missing or of another type. unbind
 * clears that field and the stored target before the base binding unbinds.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class MineCareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineCareFragment target;

  @UiThread
  public MineCareFragment_ViewBinding(MineCareFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCareFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
