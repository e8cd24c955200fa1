/*
 * Binds the fragment's RecyclerView field for its BindView annotation and releases it again. The
 * constructor looks up R.id.recyclerView in the source view, and unbind clears the field and
 * refuses to run twice.
 */
package com.js.cjyh.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class TopicSearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TopicSearchFragment target;

  @UiThread
  public TopicSearchFragment_ViewBinding(TopicSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicSearchFragment target = this.target;
    // The target is set to null on the first unbind, so a second call throws instead of clearing
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's field is cleared before the base class releases its own bindings.
    target.mRecyclerView = null;

    super.unbind();
  }
}
