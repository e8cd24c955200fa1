/*
 * Binds question-and-answer rows: each row always shows the asker's name, time and text, and shows
 * the reply block only when the item has a reply. A reply is first drawn cut to three lines. After
 * layout a posted check decides whether the row needs an expand/collapse toggle. The toggle's own
 * label text is the state the click handler reads to choose which way to switch, so the label and
 * the line limit must always be changed together.
 */
package com.js.cjyh.adapter.wq;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.response.WqQuestionDetailRes;

import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<WqQuestionDetailRes.QaDetail, BaseViewHolder> {
    /**
     * Held only to load the arrow drawables, including later from inside the click handler.
     */
    private Context mContext;

    public QuestionDetailAdapter(Context context, @Nullable List<WqQuestionDetailRes.QaDetail> data) {
        super(R.layout.item_qa_content, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WqQuestionDetailRes.QaDetail item) {
        // ASKING is read without a null check, so every item must carry a question.
        helper.setText(R.id.question_name, item.ASKING.name);
        helper.setText(R.id.question_time, item.ASKING.time);
        helper.setText(R.id.question_content, item.ASKING.content);
        // With no reply, setGone(false) makes the reply layout GONE, so the row ends after the
        // question.
        if (item.REPAY == null) {
            helper.setGone(R.id.replay_layout, false);
        } else {
            helper.setGone(R.id.replay_layout, true);
            helper.setText(R.id.answer_name, item.REPAY.name);
            helper.setText(R.id.answer_time, item.REPAY.time);
            helper.setText(R.id.answer_content, item.REPAY.content);
            final TextView content = helper.getView(R.id.answer_content);
            final TextView open_close_tv = helper.getView(R.id.open_close_tv);
            // A recycled row starts collapsed again, whatever the reply it showed before.
            content.setMaxLines(3);
            open_close_tv.setText("展开");
            open_close_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.arrow_down_ic)
                    , null, null, null);
            // The line count is read once the row's new text has been laid out.
            content.post(new Runnable() {
                @Override
                public void run() {
                    // The toggle only appears for replies over three lines, the collapsed height.
                    // Shorter ones hide it, so a recycled row never keeps a toggle from a previous item.
                    if (content.getLineCount() > 3) {
                        open_close_tv.setVisibility(View.VISIBLE);
                        // A fresh listener is set on each qualifying bind, replacing the one from
                        // the row's previous item, and captures this row's own two views.
                        open_close_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The current label is the only record of the state: the expand
                                // label means the text is capped, so a click opens it. Any other
                                // label closes it.
                                if (open_close_tv.getText().equals("展开")) {
                                    // Integer.MAX_VALUE lifts the cap so the whole reply shows,
                                    // whatever its length.
                                    content.setMaxLines(Integer.MAX_VALUE);
                                    open_close_tv.setText("收起");
                                    open_close_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.arrow_up_ic)
                                            , null, null, null);
                                } else {
                                    // Back to the same three-line limit the bind started with,
                                    // matching the threshold tested above.
                                    content.setMaxLines(3);
                                    open_close_tv.setText("展开");
                                    open_close_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.arrow_down_ic)
                                            , null, null, null);
                                }
                            }
                        });
                    } else {
                        open_close_tv.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
