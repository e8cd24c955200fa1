/*
 * Binds top-level news comments to a single multi-item layout. Each row shows the author, the like
 * state and count, the emoji-rendered text, the time and an optional nested list of child replies.
 * Text taps, reply, menu and long-press actions, plus events from the nested list, are routed to
 * one optional OnCommentClick listener. The like area is registered as a child-click view, so it
 * reaches the library's item-child-click listener instead.
 */
package com.js.cjyh.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.emjo.SmileUtils;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.Comment;
import com.js.cjyh.util.FDateUtil;
import com.js.cjyh.widget.CommentListView;

import java.util.List;

public class NewsCommentAdapter extends BaseMultiItemQuickAdapter<Comment, BaseViewHolder> {

    private OnCommentClick onCommentClick;

    public NewsCommentAdapter(List<Comment> data) {
        super(data);
        // Only view type 0 is registered, so every Comment in the list must report item type 0 to
        // get a layout.
        addItemType(0, R.layout.item_news_comment_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Comment item) {
        // Position within the data list, excluding header rows; the nested list and menu callbacks
        // receive it.
        final int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        final CommentListView commentView = holder.getView(R.id.comment_view);
        ImageView ivHeader = holder.getView(R.id.iv_header);
        TextView tvNickName = holder.getView(R.id.tv_nick_name);
        final TextView tvComment = holder.getView(R.id.tv_comment);
        TextView tvReply = holder.getView(R.id.tv_reply);
        ImageView ivMenu = holder.getView(R.id.iv_menu);
        ImageView ivZ = holder.getView(R.id.iv_z);


        GlideUtil.loadImageCenterCropDont(mContext, item.getFromUserHeadUrl(), ivHeader, R.drawable.violation_car, R.drawable.violation_car);

        holder.setText(R.id.tv_nick_name, item.getFromNickName());

        int likeCount = item.getLikeCount();
        // A count of zero or less hides the count view.
        if (likeCount > 0) {
            holder.setVisible(R.id.tv_z_count, true);
            holder.setText(R.id.tv_z_count, "" + likeCount);
        } else {
            holder.setVisible(R.id.tv_z_count, false);
        }

        holder.setImageResource(R.id.iv_z, item.isLike() ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);

        // The comment text is run through the emoji converter with a size argument of 16 before
        // display.
        holder.setText(R.id.tv_comment, SmileUtils.getSmiledText(mContext, item.getContent(), 16));

        holder.setText(R.id.tv_time, FDateUtil.friendlyOtherTime(item.getReleaseTime()));

        final List<Comment> children = item.getChildren();
        // A null or empty child list hides the nested view. Otherwise the nested view receives the
        // parent comment, its children, the total reply count and the row position.
        if (children == null || children.size() == 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setDatas(item, children, item.getCommentCount(), position);
        }

        // Taps on the like area go through the adapter's child-click mechanism, not through
        // OnCommentClick.
        holder.addOnClickListener(R.id.ly_z);
        // From the nested list, a reply tap opens the detail callback with the parent comment's
        // id, and a more tap forwards the comment; user taps are ignored here.
        commentView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(Comment comment, String replyId, int position) {
                if (onCommentClick != null) {
                    onCommentClick.onDetailClick(comment, item.getId());
                }
            }

            @Override
            public void onUserClick(Comment comment, String replyId, int position) {
            }

            @Override
            public void onMoreClick(Comment comment, int position) {
                if (onCommentClick != null) {
                    onCommentClick.onMoreClick(comment);
                }
            }
        });
        ivHeader.setOnClickListener(v -> {
        });
        tvNickName.setOnClickListener(v -> {
        });
        // Tapping the comment text and tapping the reply button both start a reply whose replyId
        // is this comment's own id.
        tvComment.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onReply(item, item.getId());
            }
        });
        // Returning true consumes the long press, so the plain click reply is not also triggered
        // on release.
        tvComment.setOnLongClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onMenuClick(item, item.getId(), position, tvComment);
            }
            return true;
        });
        // The menu icon gives the same callback as a long press, and both pass the comment
        // TextView as the view argument.
        ivMenu.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onMenuClick(item, item.getId(), position, tvComment);
            }
        });
        tvReply.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onReply(item, item.getId());
            }
        });
    }

    public void setOnCommentClick(OnCommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    public interface OnCommentClick {
        void onReply(Comment comment, String replyId);

        void onUserClick(String userId);

        void onMoreClick(Comment comment);

        void onDetailClick(Comment comment, String replyId);

        void onMenuClick(Comment comment, String replyId, int postion, View view);
    }
}
