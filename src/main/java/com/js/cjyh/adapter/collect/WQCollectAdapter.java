/*
 * Binds collected posts into item_topic_comment_detail_text rows. Each row has a circular avatar,
 * with violation_car as both placeholder and error image, plus the nickname, time and content.
 */
package com.js.cjyh.adapter.collect;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.CollectListRes;

/**
 * 收藏的微圈帖子
 */
public class WQCollectAdapter extends BaseQuickAdapter<CollectListRes.PostListBean, BaseViewHolder> {

    public WQCollectAdapter(Context context) {
        super(R.layout.item_topic_comment_detail_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListRes.PostListBean item) {
        // Circle-cropped avatar load; a failed load falls back to the same drawable as the
        // placeholder.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.getUserHeadImgUrl(), helper.getView(R.id.user_image), R.drawable.violation_car, R.drawable.violation_car);
        helper.setText(R.id.user_name, item.getNickname())
                .setText(R.id.time, item.getCreateTime())
                .setText(R.id.content, item.getContent());
    }
}
