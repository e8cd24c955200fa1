/*
 * Supplies a ViewPager with one center-cropped ImageView per URL, loaded through GlideUtil with
 * the large placeholder. instantiateItem adds the view to the container and returns the view
 * itself as the page key. destroyItem removes that same view. An optional listener receives the
 * position of a tapped page.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;

import java.util.List;

/**
 * One image page per URL.
 */
public class MyRewardDetailBannerPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference, so getCount follows the caller's list.
     */
    private List<String> picUrls;
    private OnImgClickListener onImgClickListener;

    public MyRewardDetailBannerPagerAdapter(Context context, List<String> picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @Override
    public int getCount() {
        return picUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the ImageView itself as the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadImage(context, picUrls.get(position), iv, R.drawable.holder_large_image, R.drawable.holder_large_image);
        // The listener field is read at tap time, so one set after pages are built still fires.
        // The position is the one captured when the page was created.
        iv.setOnClickListener(v -> {
            if (onImgClickListener != null) {
                onImgClickListener.onClick(position);
            }
        });
        // The view must be in the container before it is returned, or the pager has nothing to
        // show for this page.
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem for this page.
        container.removeView((View) object);
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    public interface OnImgClickListener {
        void onClick(int position);
    }
}
