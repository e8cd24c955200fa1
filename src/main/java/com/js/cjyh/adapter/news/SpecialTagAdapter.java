/*
 * Shows each special topic's column tag as a text chip, reading SpecialTag's public title field.
 */
package com.js.cjyh.adapter.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.SpecialTag;

/**
 * 专题的栏目标签
 */
public class SpecialTagAdapter extends BaseQuickAdapter<SpecialTag, BaseViewHolder> {

    public SpecialTagAdapter() {
        super(R.layout.item_topic_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialTag item) {
        helper.setText(R.id.text, item.title);
    }
}
