/*
 * Binds NewsFragment's view fields to views found by id in the source layout and routes clicks on
 * the search keyword, publish layout and add-channel icon to onViewClicked through debouncing
 * listeners. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the fragment's fields and throws if it is called a second time.
 */
package com.js.cjyh.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseFragment_ViewBinding;

public class NewsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value tells unbind the bindings are
     * already gone.
     */
    private NewsFragment target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view.
     */
    private View view2131231890;
    private View view2131231192;
    private View view2131231138;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the description string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.txt_search_keyword, "field 'txt_search_keyword' and method 'onViewClicked'");
        target.txt_search_keyword = Utils.castView(view, R.id.txt_search_keyword, "field 'txt_search_keyword'", TextView.class);
        view2131231890 = view;
        // The debouncing listener filters rapid repeated taps before forwarding the click to the
        // fragment's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lLayout_search_to_publish, "field 'lLayout_search_to_publish' and method 'onViewClicked'");
        target.lLayout_search_to_publish = Utils.castView(view, R.id.lLayout_search_to_publish, "field 'lLayout_search_to_publish'", LinearLayout.class);
        view2131231192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab strip and pager are only assigned to fields and get no click listener here.
        target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_channel, "field 'ivAddChannel' and method 'onViewClicked'");
        target.ivAddChannel = Utils.castView(view, R.id.iv_add_channel, "field 'ivAddChannel'", ImageView.class);
        view2131231138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // Reading then clearing target first makes a repeated unbind fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_search_keyword = null;
        target.lLayout_search_to_publish = null;
        target.slidingTabs = null;
        target.ivAddChannel = null;
        target.viewPager = null;

        // Removing the listeners stops the views from calling back into a fragment whose fields
        // are now null.
        view2131231890.setOnClickListener(null);
        view2131231890 = null;
        view2131231192.setOnClickListener(null);
        view2131231192 = null;
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        super.unbind();
    }
}
