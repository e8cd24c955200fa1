/*
 * Lists read-history news rows grouped under date headers. Each row shows an optional check icon
 * for multi-select, an emoji-aware title, a thumbnail chosen by news type with a play marker for
 * video types, and author and time tips. setMultipleMode rebinds every row so the check icons
 * appear or disappear. Content taps go through the library's child-click listener.
 */
package com.js.cjyh.adapter.news;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.util.ConvertUtil;
import com.js.cjyh.util.FDateUtil;
import com.js.cjyh.util.self.NewsHelper;

import java.util.List;

/**
 * 阅读历史
 */
public class NewsReadHistoryAdapter extends BaseQuickAdapter<NewsRes, BaseViewHolder> {

    /**
     * When true, every row shows its check icon, and the item's checked flag picks the icon.
     */
    private boolean isMultiple = false;

    public NewsReadHistoryAdapter(Context context) {
        super(R.layout.item_news_read_history);
    }

    /**
     * 设置多选模式
     */
    public void setMultipleMode(boolean isMultiple) {
        this.isMultiple = isMultiple;
        // A full refresh is needed so rows already on screen update their check icon visibility.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final NewsRes item) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();

        // A header shows only when this item's date differs from the previous item's. The first
        // row compares against "", so with dates [d1, d1, d2] headers appear at rows 0 and 2.
        String updateData = item.getUpdateData();
        String lastLabel = "";
        if (position - 1 >= 0) {
            lastLabel = getData().get(position - 1).getUpdateData();
        }
        if (updateData.equals(lastLabel)) {
            holder.setGone(R.id.ly_label, false);
        } else {
            holder.setGone(R.id.ly_label, true);
            holder.setText(R.id.tv_label, updateData);

        }
        // In this library, true makes the view visible and false makes it GONE.
        holder.setGone(R.id.iv_check, isMultiple);
        if (item.isChecked()) {
            holder.setImageResource(R.id.iv_check, R.drawable.zf_checked);
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.zf_unchecked);
        }
        holder.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));

        int type = item.getType();
        // With no thumbnail URL, the whole image container is removed from the layout.
        String url = getUrl(item);
        if (!TextUtils.isEmpty(url)) {
            holder.setGone(R.id.rl_iv, true);
            GlideUtil.loadImageRoundCenterCrop(mContext, url, holder.getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);
            // The play marker is shown only for types 4 and 5, the types whose URL comes from the
            // video list.
            holder.setGone(R.id.start, type == 4 || type == 5);
        } else {
            holder.setGone(R.id.rl_iv, false);
        }

        holder.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));

        // Taps on the content area are reported through the library's item-child-click listener.
        holder.addOnClickListener(R.id.ly_content);
    }

    /**
     * Types 1 to 3 take the first image URL, and types 4 and 5 take the first video URL. Type 6,
     * any other type, and empty or null lists give null.
     */
    private String getUrl(NewsRes response){
        List<NewsRes.ImagesBean> images = response.getImages();
        List<NewsRes.VideosBean> videos = response.getVideos();
        switch (response.getType()) {

            case 1:
            case 2:
            case 3:
                return images != null && images.size() >= 1 ? images.get(0).getImgUrl() : null;
            case 4:
            case 5:
                return videos != null && videos.size() >= 1 ? videos.get(0).getVideoUrl() : null;
            case 6:
                return null;
        }
        return null;
    }

}
