/*
 * Wires ExposureDetailActivity's @BindView fields and its rl_video click handler to views in the
 * inflated layout, and undoes that in unbind(). The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time rather than later. The clicked view is
 * kept in rlVideoClickView so that unbind() can detach its listener, and unbind() may run only
 * once.
 */
package com.js.cjyh.ui.news.exposure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity_ViewBinding;

import moe.codeest.enviews.ENPlayView;

public class ExposureDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExposureDetailActivity target;

    private View rlVideoClickView;

    @UiThread
    public ExposureDetailActivity_ViewBinding(ExposureDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExposureDetailActivity_ViewBinding(final ExposureDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ENPlayView.class);
        View view;
        // One lookup serves both the rlVideo field and the click handler, which is why the
        // description names both in any error message.
        view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
        target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        rlVideoClickView = view;
        // The debouncing listener ignores further clicks until its re-enable runs on the main
        // thread, so a fast double tap opens only one preview.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ExposureDetailActivity target = this.target;
        // Clearing target first makes a second unbind() throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideo = null;
        target.start = null;
        target.rlVideo = null;
        target.rvPic = null;
        target.tvContent = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        rlVideoClickView.setOnClickListener(null);
        rlVideoClickView = null;

        // The superclass clears its own bindings last, after this class has released its fields.
        super.unbind();
    }
}
