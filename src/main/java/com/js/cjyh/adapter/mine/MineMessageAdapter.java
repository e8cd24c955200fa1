/*
 * Binds system-message rows by setting the title and content text of each item. No other logic
 * applies.
 */
package com.js.cjyh.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.mine.MineMessage;

import java.util.List;

public class MineMessageAdapter extends BaseQuickAdapter<MineMessage.MessageBean, BaseViewHolder> {
    public MineMessageAdapter(@Nullable List<MineMessage.MessageBean> data) {
        super(R.layout.item_mine_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMessage.MessageBean item) {
        // Both views are set on every bind, so recycled rows always show the current message.
        helper.setText(R.id.title,item.title);
        helper.setText(R.id.content,item.content);
    }
}
