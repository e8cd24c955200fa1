/*
 * Shows each exposure image rounded and center-cropped in item_exposure_image.
 */
package com.js.cjyh.adapter.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.ExposureListRes;

/**
 * 曝光详情的图片
 */
public class ExposureImageAdapter extends BaseQuickAdapter<ExposureListRes.ImagesBean, BaseViewHolder> {

    public ExposureImageAdapter() {
        super(R.layout.item_exposure_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExposureListRes.ImagesBean item) {
        // A rounded-rect loading shape is used for both the placeholder and the error image, so a
        // failed load looks like a pending one.
        GlideUtil.loadImageRoundCenterCrop(mContext, item.getImgUrl(), helper.getView(R.id.iv), R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
    }
}
