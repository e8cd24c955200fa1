/*
 * Binds the user's exposure reports into item_news_i_s_1 rows. Each row shows the report text and
 * a tips line, and a picture when one exists, taken from the first image or else the first video
 * frame.
 */
package com.js.cjyh.adapter.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.ExposureListRes;

import java.util.List;

/**
 * 我的曝光：内容和第一张图（或视频首帧）。
 */
public class ExposureListAdapter extends BaseQuickAdapter<ExposureListRes.ListBean, BaseViewHolder> {

    public ExposureListAdapter(List<ExposureListRes.ListBean> data) {
        super(R.layout.item_news_i_s_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExposureListRes.ListBean item) {
        String url = null;
        String tips = "";
        // Example: three images give the first image's URL and "图片 3张". Only videos give the first
        // frame and "视频". Neither leaves the tips empty and the picture GONE.
        if (item.getImages() != null && item.getImages().size() > 0) {
            url = item.getImages().get(0).getImgUrl();
            tips = "图片 " + item.getImages().size() + "张";
        } else if (item.getVideos() != null && item.getVideos().size() > 0) {
            url = item.getVideos().get(0).getFirstFrame();
            tips = "视频";
        }
        // setGone's flag means visible, so the picture is shown only when a URL was found.
        helper.setText(R.id.iv_title, item.getExposureContent())
                .setText(R.id.tv_tips, tips)
                .setGone(R.id.iv, url != null);
        GlideUtil.loadImageRoundCenterCrop(mContext, url, helper.getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);
    }
}
