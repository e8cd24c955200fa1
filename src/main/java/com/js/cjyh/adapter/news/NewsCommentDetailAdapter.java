/*
 * Binds the replies on a comment detail screen to one row layout. The layout holds the avatar,
 * nickname, like state, time and reply text. If a reply targets someone other than the user set
 * through setFromId, its text gets a "回复 name" prefix, and the name becomes a clickable span. Text
 * and reply taps, long presses and menu taps go to an optional OnCommentClick. Like taps are
 * registered as a child-click view of the library adapter.
 */
package com.js.cjyh.adapter.news;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.emjo.SmileUtils;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.listener.LYMovementMethod;
import com.js.cjyh.model.Comment;
import com.js.cjyh.span.SpannableClickable;
import com.js.cjyh.util.FDateUtil;

public class NewsCommentDetailAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * This user id decides whether a reply shows the "回复 name" prefix, so set it before the rows
     * bind; while it is null, any non-empty target id gets the prefix.
     */
    private String fromId;
    private OnCommentClick onCommentClick;

    public NewsCommentDetailAdapter() {
        super(R.layout.item_news_comment_detail_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Comment item) {
        // Data-list index without header rows, passed on to onMenuClick.
        final int position = holder.getLayoutPosition() - getHeaderLayoutCount();

        ImageView ivHeader = holder.getView(R.id.iv_header);
        TextView tvNickName = holder.getView(R.id.tv_nick_name);

        // Avatars here are cropped to a circle, and the same drawable serves as placeholder and
        // error image.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.getFromUserHeadUrl(), ivHeader, R.drawable.violation_car, R.drawable.violation_car);
        holder.setText(R.id.tv_nick_name, item.getFromNickName());
        TextView tvComment = holder.getView(R.id.tv_comment);
        final TextView tvReply = holder.getView(R.id.tv_reply);
        ImageView ivMenu = holder.getView(R.id.iv_menu);

        // The like count is shown only when positive.
        int likeCount = item.getLikeCount();
        if (likeCount > 0) {
            holder.setVisible(R.id.tv_z_count, true);
            holder.setText(R.id.tv_z_count, "" + likeCount);
        } else {
            holder.setVisible(R.id.tv_z_count, false);
        }
        holder.setImageResource(R.id.iv_z, item.isLike() ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);

        holder.setText(R.id.tv_time, FDateUtil.friendlyOtherTime(item.getReleaseTime()));

        String toUserId = item.getToUserId();
        // An empty target, or a target equal to fromId, shows plain emoji text. For example, with
        // fromId "A" and toUserId "B", the row instead reads "回复 " plus B's nickname, a space and
        // the content.
        if (TextUtils.isEmpty(toUserId) || toUserId.equals(fromId)) {
            holder.setText(R.id.tv_comment, SmileUtils.getSmiledText(mContext, item.getContent(), 16));
        } else {
            tvComment.setText(getReplyText(item.getToNickName(), toUserId, item.getContent()));
            // The custom movement method is attached only in this branch, where the text carries a
            // span that must respond to touches.
            tvComment.setMovementMethod(new LYMovementMethod());
        }

        ivHeader.setOnClickListener(v -> {
        });
        tvNickName.setOnClickListener(v -> {
        });
        // Tapping the text or the reply button both call onReply with this reply.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClick != null) {
                    onCommentClick.onReply(item);
                }
            }
        });
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClick != null) {
                    onCommentClick.onReply(item);
                }
            }
        });
        // Returning true marks the long press as handled, so the click listener's reply does not
        // also fire.
        tvComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCommentClick != null) {
                    onCommentClick.onMenuClick(item, item.getId(), position, tvComment);
                }
                return true;
            }
        });
        // The menu icon gives the same callback as a long press, anchored on the comment TextView.
        ivMenu.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onMenuClick(item, item.getId(), position, tvComment);
            }
        });
        // Like taps are delivered through the library's child-click listener.
        holder.addOnClickListener(R.id.ly_z);

    }

    /**
     * The prefix, the span-wrapped name, a space and the content are built first, and then the
     * whole builder goes through emoji conversion at size 16. Only the content can therefore
     * contain rendered emoji markers, and the name span survives. The userId argument is carried
     * into the span helper.
     */
    public Spannable getReplyText(String toUserName, String userId, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("回复 ");
        builder.append(setClickableSpan(toUserName, userId, Color.BLACK));
        builder.append(" ");
        builder.append(content);
        return SmileUtils.getSmiledText(mContext, builder, 16);
    }

    /**
     * Wraps the whole string in a clickable span of the given color; its click handler does
     * nothing.
     */
    private SpannableString setClickableSpan(String str, String id, int color) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new SpannableClickable(color) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setOnCommentClick(OnCommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    /**
     * The detail screen's own callback set; onReply receives only the comment, while onMenuClick
     * also gets the id, position and anchor view.
     */
    public interface OnCommentClick {
        void onReply(Comment comment);

        void onUserClick(String userId);

        void onLongClick(Comment comment);

        void onMenuClick(Comment comment, String replyId, int postion, View view);

    }
}
