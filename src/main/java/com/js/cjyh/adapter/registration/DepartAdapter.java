package com.js.cjyh.adapter.registration;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.Depart;

/**
 * 科室列表。Depart carries no data yet, so every row shows the same label.
 */
public class DepartAdapter extends BaseQuickAdapter<Depart, BaseViewHolder> {

    public DepartAdapter(Context context) {
        super(R.layout.item_news_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, Depart item) {
        helper.setText(R.id.tv_value, "科室");
    }
}
