/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id after the base binding runs, and
 * on unbind nulls them before passing on to the base.
 */
package com.js.cjyh.ui.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListFragemnt_ViewBinding extends BaseFragment_ViewBinding {
  private NewsListFragemnt target;

  @UiThread
  public NewsListFragemnt_ViewBinding(NewsListFragemnt target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.recyclerview_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview_news'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsListFragemnt target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_news = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
