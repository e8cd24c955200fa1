/*
 * Binds rows of likes the user received, showing the content, the liker's name, the date formatted
 * as MM-dd, an unread dot and the liker's circular avatar.
 */
package com.js.cjyh.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.MineLikesResponse;
import com.js.cjyh.util.DateUtil;

import java.util.List;

public class MineLikeAdapter extends BaseQuickAdapter<MineLikesResponse.ListBean, BaseViewHolder> {
    public MineLikeAdapter(@Nullable List<MineLikesResponse.ListBean> data) {
        super(R.layout.mine_like_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLikesResponse.ListBean item) {
        helper.setText(R.id.content, item.content).
                setText(R.id.name, item.creatorName).
                setText(R.id.time, DateUtil.getDate(item.createTime, "MM-dd"));
        // setGone shows the view when its flag is true, so the red dot appears only for likes that
        // are not yet read.
        helper.setGone(R.id.red_icon,!item.isRead);
        // Uses the base adapter's mContext; a failed or missing avatar falls back to the
        // violation_car drawable.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.headUrl, helper.getView(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
    }
}
