/*
 * Supplies ViewPager pages for a list of hot news items. instantiateItem inflates a page and fills
 * it with the first image, an optional label, the title, the author and a friendly release time.
 * It then adds the page to the container and returns that same view as the page key. destroyItem
 * removes the view again. Taps go to an optional OnItemClickImpl with the page's NewsRes.
 */
package com.js.cjyh.adapter.news;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.util.FDateUtil;
import com.js.cjyh.util.self.NewsHelper;

import java.util.List;

public class HotspotAdapter extends PagerAdapter {

    private OnItemClickImpl onItemClickImpl;
    private final Context context;
    /**
     * The list is held by reference, so its size fixes the page count, and it must not be null.
     */
    private final List<NewsRes> data;

    public HotspotAdapter(Context context, List<NewsRes> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough to match them.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final NewsRes res = data.get(position);
        // The view is inflated without a parent, so it must be attached explicitly with addView
        // before it is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotspot, null);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        TextView tv_special = view.findViewById(R.id.tv_special);

        List<NewsRes.ImagesBean> images = res.getImages();
        // Only the first image is loaded; with no images the ImageView keeps whatever the layout
        // gives it.
        if (images != null && images.size() > 0) {
            GlideUtil.loadImageCenterCrop(context, images.get(0).getImgUrl(), iv, R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        SpannableString newsLabel = NewsHelper.getNewsLabel(context, res);
        // The label view is hidden whenever the helper returns null, so it takes no space.
        if (newsLabel != null) {
            tv_special.setVisibility(View.VISIBLE);
            tv_special.setText(newsLabel);
        } else {
            tv_special.setVisibility(View.GONE);
        }
        tv_title.setText(res.getTitle());
        // Java string concatenation turns a null author into the text "null".
        tv_tips.setText(res.getAuthorName() + " " + FDateUtil.friendlyNewsTime(res.getReleaseTime()));
        view.setOnClickListener(v -> {
            if (onItemClickImpl != null) {
                onItemClickImpl.onItemClick(res);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnItemClickImpl(OnItemClickImpl onItemClickImpl) {
        this.onItemClickImpl = onItemClickImpl;
    }

    public interface OnItemClickImpl {
        void onItemClick(NewsRes res);
    }
}
