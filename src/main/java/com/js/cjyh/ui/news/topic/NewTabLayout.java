/*
 * Builds its tabs as plain TextViews inside a single LinearLayout row, with setTabData rebuilding
 * the row and setCurrentTab restyling it. Each tab's click handler compares its own position with
 * currentTab before calling setCurrentTab. That comparison decides whether the listener hears
 * onTabReselect or onTabSelect. currentTab is the only selection state, and setCurrentTab accepts
 * any index; an index with no matching child leaves every tab plain.
 */
package com.js.cjyh.ui.news.topic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.js.cjyh.R;
import com.js.cjyh.util.DeviceUtil;

import java.util.ArrayList;

/**
 * A scrollable strip with one tab per entity, selected tab in the theme colour.
 */
public class NewTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's single child; every tab is a direct child of it, which setCurrentTab
     * relies on when it casts each child to TextView.
     */
    private final LinearLayout tabs;
    private OnTabSelectListener listener;
    /**
     * Index of the selected tab, reset to 0 by setTabData; click handlers read it before changing
     * it.
     */
    private int currentTab;

    public NewTabLayout(Context context) {
        this(context, null);
    }

    public NewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // The WRAP_CONTENT width lets the row grow wider than the view, which is what makes it
        // scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list leaves no tabs, while currentTab still becomes 0.
     */
    public void setTabData(ArrayList<CustomTabEntity> data) {
        tabs.removeAllViews();
        int pad = DeviceUtil.dp2px(getContext(), 12);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(data.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> {
                // This must be read before setCurrentTab overwrites currentTab; read afterwards,
                // every click would count as a reselect.
                boolean reselect = position == currentTab;
                setCurrentTab(position);
                if (listener != null) {
                    if (reselect) {
                        listener.onTabReselect(position);
                    } else {
                        listener.onTabSelect(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Called directly rather than through a click, so the listener gets no callback for the
        // initial selection.
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Example: with five tabs and index 3, tabs 0–2 and 4 get the light black colour and normal
     * face, and the strip scrolls to tab 3's left edge.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == index;
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.theme_color : R.color.common_text_black_light));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selected) {
                smoothScrollTo(tab.getLeft(), 0);
            }
        }
    }
}
