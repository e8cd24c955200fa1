/*
 * Binds comments made on the user's news into item_mine_comment rows. Each row shows the
 * commenter's circular avatar and name, the time, the comment and the news title.
 */
package com.js.cjyh.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.ToMeCommentRes;

import java.util.List;

/**
 * 评论我的：评论人、评论内容和被评论的资讯。
 */
public class ToMeCommentAdapter extends BaseQuickAdapter<ToMeCommentRes.ListBean, BaseViewHolder> {

    public ToMeCommentAdapter(List<ToMeCommentRes.ListBean> data) {
        super(R.layout.item_mine_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToMeCommentRes.ListBean item) {
        GlideUtil.loadImageCircleCenterCrop(mContext, item.getUserHeadUrl(), helper.getView(R.id.iv_header), R.drawable.violation_car, R.drawable.violation_car);
        // The menu icon and the picture are always hidden here. Taps on the name, the avatar and
        // the news block are reported as child clicks for the host to handle.
        helper.setText(R.id.tv_nick_name, item.getUserName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_comment, item.getContent())
                .setText(R.id.tv_title, item.getTitle())
                .setGone(R.id.iv_menu, false)
                .setGone(R.id.iv, false)
                .addOnClickListener(R.id.tv_nick_name, R.id.iv_header, R.id.lLayout_news_info);
    }
}
