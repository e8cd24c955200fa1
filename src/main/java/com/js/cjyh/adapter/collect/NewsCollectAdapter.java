/*
 * Binds collected news items into item_news_i_s_1 rows. Each row shows the title and a tips line
 * with author and friendly release time, plus a rounded cover when one can be found.
 */
package com.js.cjyh.adapter.collect;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.util.ConvertUtil;
import com.js.cjyh.util.FDateUtil;

/**
 * 收藏的资讯
 */
public class NewsCollectAdapter extends BaseQuickAdapter<NewsRes, BaseViewHolder> {

    public NewsCollectAdapter(Context context) {
        super(R.layout.item_news_i_s_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsRes item) {
        // The author and the formatted time are joined by two spaces.
        helper.setText(R.id.iv_title, item.getTitle())
                .setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        // The cover is the first image, or else the first video frame; a news item without either has no picture.
        String url = null;
        if (item.getImages() != null && item.getImages().size() > 0) {
            url = item.getImages().get(0).getImgUrl();
        } else if (item.getVideos() != null && item.getVideos().size() > 0) {
            url = item.getVideos().get(0).getFirstFrame();
        }
        // BaseQuickAdapter.setGone takes a visible flag: true shows the view and false makes it
        // GONE. So an item with neither an image nor a video has no picture slot.
        helper.setGone(R.id.iv, url != null);
        GlideUtil.loadImageRoundCenterCrop(mContext, url, helper.getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);
    }
}
