// Stand-in for SmartRefreshLayout 1.x: hosts its child in a SwipeRefreshLayout for pull-to-refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipe;
    private OnRefreshListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(this::notifyRefresh);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        if (child != null) {
            removeView(child);
            swipe.addView(child);
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        swipe.setEnabled(enabled);
    }

    public void finishRefresh() {
        swipe.setRefreshing(false);
    }

    /**
     * The library does nothing and returns false when refresh is disabled or a refresh is running;
     * this always schedules one, returns true, and ignores duration and dragRate.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        postDelayed(() -> {
            swipe.setRefreshing(true);
            notifyRefresh();
        }, delayed);
        return true;
    }
}
