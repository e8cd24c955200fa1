package com.js.cjyh.adapter.registration;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.Hospital;

/**
 * 医院列表。Hospital carries no data yet, so every row shows the same label.
 */
public class HospitalAdapter extends BaseQuickAdapter<Hospital, BaseViewHolder> {

    public HospitalAdapter(Context context) {
        super(R.layout.item_news_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital item) {
        helper.setText(R.id.tv_value, "医院");
    }
}
