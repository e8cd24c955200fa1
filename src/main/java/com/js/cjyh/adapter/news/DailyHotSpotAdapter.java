/*
 * Lists hot search terms, each prefixed with its rank.
 */
package com.js.cjyh.adapter.news;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.HotNews;

/**
 * 每日热点：按名次列出热搜词。
 */
public class DailyHotSpotAdapter extends BaseQuickAdapter<HotNews, BaseViewHolder> {

    public DailyHotSpotAdapter(Context context) {
        super(R.layout.item_news_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNews item) {
        // Header rows are subtracted so ranks start at 1. For example, with one header, layout
        // position 1 gives rank 1.
        int rank = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tv_value, rank + "  " + item.getSearchName());
    }
}
