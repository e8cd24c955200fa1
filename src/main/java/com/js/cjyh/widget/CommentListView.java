/*
 * Vertical LinearLayout that setDatas rebuilds from scratch. It adds one TextView per reply, with
 * the sender and any addressee names in blue and the content passed through SmileUtils, then a
 * blue more line when commentCount exceeds the replies given. Clicks reach one OnItemClickListener
 * along with the parent comment or its id and the position passed in.
 */
package com.js.cjyh.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;
import com.js.cjyh.emjo.SmileUtils;
import com.js.cjyh.model.Comment;

import java.util.List;

/** Replies under a comment, one line each, and a "查看全部" line when there are more replies. */
public class CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(Comment parent, List<Comment> children, int commentCount, int position) {
        // Views are removed first so that a second call shows only the new comment's replies.
        removeAllViews();
        int blue = ContextCompat.getColor(getContext(), R.color.text_blue);
        // children must not be null; an empty list with commentCount 0 adds nothing.
        for (Comment child : children) {
            SpannableStringBuilder text = new SpannableStringBuilder(child.getFromNickName());
            if (!TextUtils.isEmpty(child.getToNickName())) {
                text.append(" 回复 ").append(child.getToNickName());
            }
            // The span is set before the colon and content are appended, so it covers only the
            // names, e.g. in "A 回复 B：hi" only "A 回复 B" is blue.
            text.setSpan(new ForegroundColorSpan(blue), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append("：").append(SmileUtils.getSmiledText(getContext(), child.getContent(), 14));
            TextView tv = addLine(text);
            tv.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(child, parent.getId(), position);
                }
            });
        }
        // E.g. with 2 replies given and commentCount 5 the line reads "查看全部5条回复"; a count equal to
        // or below the list size adds no line.
        if (commentCount > children.size()) {
            TextView more = addLine("查看全部" + commentCount + "条回复");
            more.setTextColor(blue);
            more.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMoreClick(parent, position);
                }
            });
        }
    }

    private TextView addLine(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(14);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(Comment comment, String replyId, int position);

        void onUserClick(Comment comment, String replyId, int position);

        void onMoreClick(Comment comment, int position);
    }
}
