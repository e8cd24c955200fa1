/*
 * Binds TopicCommentDetailActivity's list and refresh layout fields and its comment and share
 * click handlers to views from the layout, and clears them again on unbind. The constructor looks
 * each view up by id and gives the two buttons debouncing listeners that call comment() and
 * share(). It keeps those two views so unbind can detach their listeners. unbind clears target
 * before anything else, so a second call throws.
 */
package com.js.cjyh.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

public class TopicCommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicCommentDetailActivity target;

    private View viewComment;
    private View viewShare;

    @UiThread
    public TopicCommentDetailActivity_ViewBinding(TopicCommentDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicCommentDetailActivity_ViewBinding(final TopicCommentDetailActivity target, View source) {
        // The base binding binds the fields that belong to the parent activity first.
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.comment, "method 'comment'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        TopicCommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        viewComment.setOnClickListener(null);
        viewComment = null;
        viewShare.setOnClickListener(null);
        viewShare = null;

        // The base fields are released last, after this screen's own.
        super.unbind();
    }
}
