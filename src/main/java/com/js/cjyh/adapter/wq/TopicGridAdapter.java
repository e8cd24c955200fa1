/*
 * Fills grid cells for TopicGrid items: cover image, round author avatar, name, text, like count
 * and heart. The cover is the item's firstFrame when it has one, otherwise its imgUrl. Menu dot,
 * cell and avatar taps go to the adapter's child-click listener.
 */
package com.js.cjyh.adapter.wq;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.wq.TopicGrid;

public class TopicGridAdapter extends BaseQuickAdapter<TopicGrid, BaseViewHolder> {
    private Context mContext;

    public TopicGridAdapter(Context context) {

        super(R.layout.item_today_hot_view);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicGrid item) {
        // An empty or null firstFrame falls back to imgUrl, with the same rounded placeholder
        // either way.
        if (TextUtils.isEmpty(item.firstFrame)) {
            GlideUtil.loadImageCenterCrop(mContext, item.imgUrl, helper.getView(R.id.big_image)
                    , R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        } else {
            GlideUtil.loadImageCenterCrop(mContext, item.firstFrame, helper.getView(R.id.big_image)
                    , R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        }
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.small_icon)
                , R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.user_name, item.nickname);
        helper.setText(R.id.desc, item.content);
        // The empty-string concatenation makes the count text, not a string resource id for
        // setText.
        helper.setText(R.id.like_count, "" + item.likeCount);
        helper.setImageResource(R.id.like_image, item.isLike ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);
        helper.addOnClickListener(R.id.dot_layout)
                .addOnClickListener(R.id.root)
                .addOnClickListener(R.id.small_icon);


    }
}
