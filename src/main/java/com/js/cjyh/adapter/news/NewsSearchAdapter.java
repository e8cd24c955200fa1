/*
 * Shows search strings in item_news_search rows, with a bottom divider on every row except the
 * last.
 */
package com.js.cjyh.adapter.news;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;

public class NewsSearchAdapter extends  BaseQuickAdapter<String, BaseViewHolder>{

    private final Context context;


    public NewsSearchAdapter(Context context) {
        super(R.layout.item_news_search);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();

        int size = getData().size();

        holder.setText(R.id.tv_value, item);

        // The comparison uses the data-list size against the header-free position; for the last
        // row the library's setVisible(false) makes the divider INVISIBLE, so it keeps its space.
        if (size-1 != position) {
            holder.setVisible(R.id.v_bottom, true);
        }else{
            holder.setVisible(R.id.v_bottom,false);
        }
    }
}
