/*
 * Binds topic rows that all share one layout: cover, title, and a line giving participant and
 * photo counts. The item type only changes the follow button. New-topic rows show it styled by
 * isAttention and report its taps through the adapter's child-click listener. Search rows keep its
 * space but hide it, and the two other types remove it from the layout.
 */
package com.js.cjyh.adapter.wq;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.wq.Topics;

import java.util.List;

public class TopicSimpleAdapter extends BaseMultiItemQuickAdapter<Topics, BaseViewHolder> {
    private Context mContext;

    public TopicSimpleAdapter(Context context, List<Topics> data) {
        super(data);
        mContext = context;
        addItemType(Topics.TYPE_SEARCH, R.layout.item_topic_simple);
        addItemType(Topics.TYPE_NEW, R.layout.item_topic_simple);
        addItemType(Topics.TYPE_CARE, R.layout.item_topic_simple);
        addItemType(Topics.TYPE_MORE, R.layout.item_topic_simple);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topics item) {
        // The cover is loaded for every type before the type-specific button handling.
        GlideUtil.loadImageCenterCrop(mContext, item.imgUrl, helper.getView(R.id.topic_image)
                , R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.title, item.title)
                .setText(R.id.sub_title, "已有" + item.participationCount + "人参与 " + item.imageCount
                        + "张照片");
        switch (helper.getItemViewType()){
            case Topics.TYPE_SEARCH:
                // setVisible(false) leaves the button INVISIBLE, so search rows keep its width,
                // unlike the GONE used for the last two types.
                helper.setVisible(R.id.care_tx,false);
                break;
            case Topics.TYPE_NEW:
                //是否关注
                helper.setVisible(R.id.care_tx,true);
                // Followed topics get the grey disabled look; others get the blue follow look.
                // Both branches set background, label and colour, so no style carries over from a
                // recycled row.
                if (item.isAttention) {
                    helper.setBackgroundRes(R.id.care_tx,R.drawable.care_choose_bg)
                            .setText(R.id.care_tx,"已关注")
                            .setTextColor(R.id.care_tx, ContextCompat.getColor(mContext,R.color.text_disable));
                } else {
                    helper.setBackgroundRes(R.id.care_tx,R.drawable.care_normal_bg)
                            .setText(R.id.care_tx,"关注")
                            .setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_blue));
                }
                // Only this type reports follow taps; the other types never register the button.
                helper.addOnClickListener(R.id.care_tx);
                break;
            case Topics.TYPE_CARE:
                helper.setGone(R.id.care_tx,false);
                break;
            case Topics.TYPE_MORE:
                helper.setGone(R.id.care_tx,false);
                break;
        }
    }
}
