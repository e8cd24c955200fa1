/*
 * Binds comment rows: author name, time and round avatar, then the comment text with emoji turned
 * into images by SmileUtils. When the comment replies to someone, the text is built as spans.
 * Black reply wording comes first, then a blue tappable nickname with a colon, then the black
 * comment. It relies on the mContext inherited from BaseQuickAdapter. Avatar taps are passed to
 * the adapter's child-click listener.
 */
package com.js.cjyh.adapter.wq;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.emjo.SmileUtils;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.WqPostCommentRes;
import com.js.cjyh.span.RichString;
import com.js.cjyh.span.SpannableClickable;
import com.js.cjyh.ui.wq.PersonDetailActivity;

import java.util.List;

public class TopicCommentAdapter extends BaseQuickAdapter<WqPostCommentRes.ComemntListBean, BaseViewHolder> {

    public TopicCommentAdapter(@Nullable List<WqPostCommentRes.ComemntListBean> data) {
        super(R.layout.item_topic_comment_detail_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WqPostCommentRes.ComemntListBean item) {
        helper.setText(R.id.user_name, item.nickname)
                .setText(R.id.time, item.publishTime);
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.user_image)
                , R.drawable.holder_small_image, R.drawable.holder_small_image);
        // Filled only in the reply branch; a plain comment goes to SmileUtils directly as its
        // string.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(item.replyUserNickname)) {
            // Without a reply nickname the comment is shown as is, with no extra spans or
            // clickable parts.
            helper.setText(R.id.content, SmileUtils.getSmiledText(mContext, item.content, 14));
        } else {
            spannableStringBuilder.append(getBlack("回复")
                    .append(getBlue(item.replyUserNickname + ":", item))
                    .append(getBlack(item.content)));
            helper.setText(R.id.content, SmileUtils.getSmiledText(mContext, spannableStringBuilder, 14));
            ((TextView)helper.getView(R.id.content)).setMovementMethod(LinkMovementMethod.getInstance());
        }
        helper.addOnClickListener(R.id.user_image);
    }

    @NonNull
    private SpannableStringBuilder getBlue(String str, final WqPostCommentRes.ComemntListBean item) {
        return new RichString(str)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_blue))
                .setClickable(new SpannableClickable(ContextCompat.getColor(mContext, R.color.text_blue)) {
                    @Override
                    public void onClick(View view) {
                        PersonDetailActivity.startActivity(mContext, item.userId);
                    }
                })
                .setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14))
                .toRichString();
    }

    @NonNull
    private SpannableStringBuilder getBlack(String str) {
        return new RichString(str).setTextColor(ContextCompat.getColor(mContext, R.color.text_black))
                .setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14))
                .toRichString();
    }
}
