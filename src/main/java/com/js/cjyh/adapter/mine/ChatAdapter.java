/*
 * Binds chat messages with two row layouts, one for the user's own messages and one for the other
 * party's. Both bind the message text through SmileUtils.getSmiledText, passing size 16, and load
 * a circular avatar. The avatar URL is picked by side: creatorHeadUrl for own messages and
 * refUserHeadUrl for the other party.
 */
package com.js.cjyh.adapter.mine;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.emjo.SmileUtils;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.mine.ChatBean;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {
    public ChatAdapter(List<ChatBean> data) {
        super(data);
        // Each message's type selects its layout, so a ChatBean must report MINE_TYPE or
        // OTHER_TYPE to get a layout here.
        addItemType(ChatBean.MINE_TYPE, R.layout.chat_mine_item_view);
        addItemType(ChatBean.OTHER_TYPE, R.layout.chat_other_item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        if (helper.getItemViewType() == ChatBean.MINE_TYPE) {
            // mContext here is the base adapter's context field, because this class takes no
            // context of its own.
            helper.setText(R.id.text, SmileUtils.getSmiledText(mContext, item.content, 16));
            GlideUtil.loadImageCircleCenterCrop(mContext, item.creatorHeadUrl, helper.getView(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
        } else if (helper.getItemViewType() == ChatBean.OTHER_TYPE) {
            helper.setText(R.id.text, SmileUtils.getSmiledText(mContext, item.content, 16));
            GlideUtil.loadImageCircleCenterCrop(mContext, item.refUserHeadUrl, helper.getView(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
        }

    }
}
