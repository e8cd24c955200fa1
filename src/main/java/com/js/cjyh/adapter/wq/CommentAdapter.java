/*
 * Binds one row of the user's own comments: the commenter's avatar, nickname, friendly time and
 * comment text, then a preview of the commented item. The preview's title and first image come
 * from the post or from the news object, chosen by commentType. The menu, avatar and nickname are
 * registered as child click targets, so their clicks go to the adapter's child click listener and
 * are not handled here.
 */
package com.js.cjyh.adapter.wq;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.MineCommentRes;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.util.FDateUtil;

import java.util.List;

/**
 * 我的评论。commentType 1 = 资讯评论（引用 newsList），2 = 微圈评论（引用 postItem）。
 */
public class CommentAdapter extends BaseQuickAdapter<MineCommentRes.ListBean, BaseViewHolder> {

    /**
     * convert reads this on every bind, so a change only affects rows bound afterwards unless the
     * list is refreshed.
     */
    private int commentType = 1;

    public CommentAdapter(List<MineCommentRes.ListBean> data) {
        super(R.layout.item_mine_comment, data);
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCommentRes.ListBean item) {
        // The same drawable serves as both placeholder and error image.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadUrl, helper.getView(R.id.iv_header), R.drawable.violation_car, R.drawable.violation_car);
        helper.setText(R.id.tv_nick_name, item.userName)
                .setText(R.id.tv_time, FDateUtil.friendlyOtherTime(item.createTime))
                .setText(R.id.tv_comment, item.content)
                .addOnClickListener(R.id.iv_menu, R.id.iv_header, R.id.tv_nick_name);
        // Both stay null when a news comment has no newsList, which leaves the title empty and
        // hides the preview image.
        String title = null;
        String img = null;
        // Any value other than 2 takes the news path, where the preview image is the first entry
        // of the images list, if there is one.
        if (commentType == 2) {
            title = item.postItem.content;
            img = item.postItem.firstImgUrl;
        } else if (item.newsList != null) {
            title = item.newsList.getTitle();
            List<NewsRes.ImagesBean> images = item.newsList.getImages();
            if (images != null && images.size() > 0) {
                img = images.get(0).getImgUrl();
            }
        }
        // The preview image is visible only when a URL was found, and Glide is still called so a
        // recycled view does not keep the previous row's image.
        helper.setText(R.id.tv_title, title).setGone(R.id.iv, !TextUtils.isEmpty(img));
        GlideUtil.loadImageCenterCrop(mContext, img, helper.getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);
    }
}
