/*
 * Fills grid cells with a post's cover image, the author's round avatar, name, text and like
 * state. The cover is the post's first frame if present, else its first photo. Taps on the menu
 * dot, the whole cell and the avatar go to the adapter's child-click listener, where the host
 * tells them apart by view id. No data is passed in the constructor, so rows arrive through the
 * adapter's own data methods.
 */
package com.js.cjyh.adapter.wq;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.WqDynamicRes;

/**
 * 优秀话题
 */
public class TopicBestGridAdapter extends BaseQuickAdapter<WqDynamicRes, BaseViewHolder> {
    private Context mContext;

    public TopicBestGridAdapter(Context context) {
        super(R.layout.item_today_hot_view);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WqDynamicRes item) {
        // An empty firstFrame falls back to the first photo. With no photos a null url clears the
        // cell to its placeholder, so a recycled cell drops the previous item's picture.
        if (TextUtils.isEmpty(item.firstFrame)) {
            // photos is dereferenced, so it must be non-null even when empty.
            if (item.photos.size() > 0 ) {
                GlideUtil.loadImageCenterCrop(mContext, item.photos.get(0), helper.getView(R.id.big_image)
                        , R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
            } else {
                GlideUtil.loadImageCenterCrop(mContext, null, helper.getView(R.id.big_image)
                        , R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
            }
        } else {
            GlideUtil.loadImageCenterCrop(mContext, item.firstFrame, helper.getView(R.id.big_image)
                    , R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.small_icon)
                , R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.user_name, item.nickname);
        helper.setText(R.id.desc, item.content);
        // Concatenating with an empty string turns the count into text, so setText takes it as a
        // string rather than a string resource id.
        helper.setText(R.id.like_count, "" + item.likeCount);
        // The heart icon is chosen anew on every bind, so a recycled cell never keeps the last
        // item's liked state.
        helper.setImageResource(R.id.like_image, item.isLike ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);
        helper.addOnClickListener(R.id.dot_layout)
                .addOnClickListener(R.id.root)
                .addOnClickListener(R.id.small_icon);

    }
}
