/*
 * Drives a topic list with three row layouts chosen by each item's type. These are a header whose
 * two buttons report taps through the adapter's child-click listener, a title row, and topic
 * cards. The optional tag id set by setParamTagId decides whether the title is shown and whether
 * the first cards get rank badges. With no tag id the title row appears and cards at layout
 * positions 2, 3 and 4 get badges.
 */
package com.js.cjyh.adapter.wq;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.wq.Topics;
import com.js.cjyh.response.TopicRes;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<Topics, BaseViewHolder> {
    private Context mContext;
    /**
     * Empty or null means no tag filter. It is only read during binding, and the setter triggers
     * no refresh, so a change reaches only rows bound afterwards.
     */
    private String paramTagId;

    public TopicAdapter(Context context, List<Topics> data) {
        super(data);
        mContext = context;
        addItemType(Topics.TYPE_ONE, R.layout.item_topic_one);
        addItemType(Topics.TYPE_TWO, R.layout.item_topic_two);
        addItemType(Topics.TYPE_THREE, R.layout.item_topic_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topics item) {
        switch (helper.getItemViewType()) {
            case Topics.TYPE_ONE:
                helper.addOnClickListener(R.id.care_topic_btn)
                        .addOnClickListener(R.id.new_topic_btn);

                break;
            case Topics.TYPE_TWO:
                // setGone shows the title when the tag id is empty and removes it when one is set.
                helper.setGone(R.id.ht_title, TextUtils.isEmpty(paramTagId));
                break;
            case Topics.TYPE_THREE:
                // Cards of this type must be TopicRes.TopicListBean instances, or the cast throws
                // ClassCastException.
                TopicRes.TopicListBean gridItem = (TopicRes.TopicListBean) item;
                // Layout position counts every row in the list, including the header and title
                // rows, so the badge positions depend on what comes before the cards.
                int position = helper.getLayoutPosition();
                GlideUtil.loadImageRoundCenterCrop(mContext, gridItem.imgUrl, helper.getView(R.id.big_image)
                        , R.drawable.qa_bg, R.drawable.qa_bg);
                // The badge is hidden first so a recycled card that once held positions 2 to 4
                // loses its badge elsewhere.
                helper.setVisible(R.id.label, false);
                if (position == 2 && TextUtils.isEmpty(paramTagId)) {
                    helper.setImageResource(R.id.label, R.drawable.topic_one_ic)
                            .setVisible(R.id.label, true);
                }
                if (position == 3 && TextUtils.isEmpty(paramTagId)) {
                    helper.setImageResource(R.id.label, R.drawable.topic_two_ic)
                            .setVisible(R.id.label, true);
                }
                if (position == 4 && TextUtils.isEmpty(paramTagId)) {
                    helper.setImageResource(R.id.label, R.drawable.topic_three_ic)
                            .setVisible(R.id.label, true);
                }
                helper.setText(R.id.topic_title, gridItem.title)
                        .setText(R.id.topic_desc, "已有" + gridItem.participationCount + "人参与 · " + gridItem.imageCount + "张图片");
                break;
        }
    }

    public void setParamTagId(String paramTagId) {
        this.paramTagId = paramTagId;
    }
}
