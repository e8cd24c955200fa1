/*
 * Assigns each bound SpecialHeader field from a view found by id in the source, and clears them
 * again on unbind. The one-argument constructor uses the header as its own source. Every lookup is
 * required, so a layout missing any of these ids fails at binding time. No listeners are set here,
 * so unbind only has fields to clear.
 */
package com.js.cjyh.widget.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.js.cjyh.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class SpecialHeader_ViewBinding implements Unbinder {

    private SpecialHeader target;

    @UiThread
    public SpecialHeader_ViewBinding(SpecialHeader target) {
        this(target, target);
    }

    @UiThread
    public SpecialHeader_ViewBinding(SpecialHeader target, View source) {
        this.target = target;

        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.lLayout_tag = Utils.findRequiredViewAsType(source, R.id.lLayout_tag, "field 'lLayout_tag'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.lyNews = Utils.findRequiredViewAsType(source, R.id.ly_news, "field 'lyNews'", LinearLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        SpecialHeader target = this.target;
        // target doubles as the bound flag: it is cleared on the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the header's view fields are null, so loadData and the scroll helpers must
        // not run until it is bound again.
        target.rvTag = null;
        target.lLayout_tag = null;
        target.scrollView = null;
        target.lyNews = null;
        target.ivAd = null;

        target.tvTitle = null;
        target.tvCount = null;
        target.expandTextView = null;
    }
}
