/*
 * Looks up the fragment's recyclerView inside the given root view and assigns it to mRecyclerView.
 * unbind clears that field and then lets the base binding clear its own fields through super.
 */
package com.js.cjyh.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class MineLevelRuleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineLevelRuleFragment target;

  @UiThread
  public MineLevelRuleFragment_ViewBinding(MineLevelRuleFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineLevelRuleFragment target = this.target;
    // Each binding can be undone only once; a second unbind throws because target was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
