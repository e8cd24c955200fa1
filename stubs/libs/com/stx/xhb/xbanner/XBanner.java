// Stand-in for XBanner: a ViewPager of pages inflated from one layout, filled by the caller's loader.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    private final ViewPager pager;
    private int layoutRes;
    private List<?> models = new ArrayList<>();
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per model, with no endless wrap-around, indicator or timed auto-play as
                // the library offers.
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = LayoutInflater.from(getContext()).inflate(layoutRes, container, false);
                final Object model = models.get(position);
                page.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(XBanner.this, model, v, position);
                });
                if (loader != null) loader.loadBanner(XBanner.this, model, page, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setBannerData(int layoutRes, List<?> models) {
        this.layoutRes = layoutRes;
        this.models = models == null ? new ArrayList<>() : models;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void loadImage(XBannerAdapter loader) {
        this.loader = loader;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setCustomPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
