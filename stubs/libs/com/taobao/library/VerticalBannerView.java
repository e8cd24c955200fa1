// Stand-in for VerticalBannerView: shows the adapter's items one at a time and flips to the next while started.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class VerticalBannerView extends LinearLayout {
    private static final long INTERVAL_MS = 3000;
    private BaseBannerAdapter adapter;
    private View itemView;
    private int index;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showItem(index + 1);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.bannerView = this;
        removeAllViews();
        itemView = adapter.getView(this);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showItem(0);
    }

    @SuppressWarnings("unchecked")
    void showItem(int position) {
        int count = adapter.data.size();
        itemView.setVisibility(count == 0 ? INVISIBLE : VISIBLE);
        if (count > 0) {
            index = position % count;
            adapter.setItem(itemView, adapter.data.get(index));
        }
    }

    public void start() {
        stop();
        postDelayed(flip, INTERVAL_MS);
    }

    public void stop() {
        removeCallbacks(flip);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
