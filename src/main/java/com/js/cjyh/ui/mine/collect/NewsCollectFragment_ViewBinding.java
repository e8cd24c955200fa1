/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the inflated view and
 * assigns them to its fields, then clears them again on unbind.
 */
package com.js.cjyh.ui.mine.collect;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

/**
 * 类描述：收藏 资讯
 */
public class NewsCollectFragment_ViewBinding extends BaseFragment_ViewBinding {

    private NewsCollectFragment target;

    @UiThread
    public NewsCollectFragment_ViewBinding(NewsCollectFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each view is required, so a missing id or a wrong view type fails here at bind time
        // rather than later.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewsCollectFragment target = this.target;
        // unbind may run once; a second call throws because target was already set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.swipeLayout = null;

        super.unbind();
    }
}
