/*
 * Binds selectable topic tags laid out in a flex grid. Each tag grows to share the free space in
 * its line and aligns to the line's end when FlexboxLayoutManager placed it. A checked tag gets a
 * grey framed background and blue text, an unchecked one white and black. Taps come back through
 * the adapter's child-click listener.
 */
package com.js.cjyh.adapter.wq;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.js.cjyh.R;
import com.js.cjyh.response.TopicRes;

import java.util.List;

public class TopicTagAdapter extends BaseQuickAdapter<TopicRes.TopicListBean, BaseViewHolder>{

    public TopicTagAdapter(@Nullable List<TopicRes.TopicListBean> data) {
        super(R.layout.item_topic_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicRes.TopicListBean item) {
        ViewGroup.LayoutParams lp = helper.getView(R.id.text).getLayoutParams();
        // The flex settings are applied only when the text view's params are
        // FlexboxLayoutManager's own type, so any other layout manager leaves them as they are.
        if(lp instanceof FlexboxLayoutManager.LayoutParams){
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) lp;
            // A grow of 1 lets tags in one line split the spare width instead of leaving a gap at
            // the end.
            flexboxLp.setFlexGrow(1.0f);
            flexboxLp.setAlignSelf(AlignSelf.FLEX_END);

        }

        // Both branches set background and colour, so recycled tags never keep the previous item's
        // checked look.
        if (item.isChecked){
            helper.setBackgroundRes(R.id.text,R.drawable.round_gray_with_frame_bg);
            helper.setTextColor(R.id.text,ContextCompat.getColor(mContext,R.color.text_blue));
        }else {
            helper.setBackgroundRes(R.id.text,R.drawable.round_white_with_frame_bg);
            helper.setTextColor(R.id.text,ContextCompat.getColor(mContext,R.color.text_black));
        }

        helper.setText(R.id.text, item.title);
        helper.addOnClickListener(R.id.text);
    }
}
