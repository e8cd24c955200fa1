/*
 * Inflates the author header and wires its follow button to an optional callback that receives the
 * author data last given to setData. setData stores the response, shows its title and paints the
 * follow button. updateAttention repaints only the button from the stored response, so once the
 * follow state on that same object changes, calling it brings the button into line.
 */
package com.js.cjyh.widget.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;
import com.js.cjyh.response.AuthorListRes;

/** Author name and follow button above the author's news list. */
public class AuthorDetailHeader extends FrameLayout {
    private final TextView tvName;
    private final TextView tvAttention;
    private AuthorListRes res;
    private OnAttentionClick onAttentionClick;

    public AuthorDetailHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_author_detail_header, this, true);
        tvName = findViewById(R.id.tv_author_name);
        tvAttention = findViewById(R.id.tv_attention);
        tvAttention.setOnClickListener(v -> {
            // Taps do nothing until both a listener and data are present.
            if (onAttentionClick != null && res != null) {
                onAttentionClick.onAttention(res);
            }
        });
    }

    public void setData(AuthorListRes res) {
        this.res = res;
        tvName.setText(res.getTitle());
        // Must follow the assignment above, because updateAttention reads the stored response.
        updateAttention();
    }

    /** Shows the follow state the data currently holds. */
    public void updateAttention() {
        // res is null until setData has run, so calling this earlier throws a
        // NullPointerException.
        boolean attention = res.isAttention();
        tvAttention.setText(attention ? "已关注" : "关注");
        tvAttention.setBackgroundResource(attention ? R.drawable.care_choose_bg : R.drawable.care_normal_bg);
        tvAttention.setTextColor(ContextCompat.getColor(getContext(), attention ? R.color.text_disable : R.color.white));
    }

    public void setOnAttentionClick(OnAttentionClick onAttentionClick) {
        this.onAttentionClick = onAttentionClick;
    }

    public interface OnAttentionClick {
        void onAttention(AuthorListRes res);
    }
}
