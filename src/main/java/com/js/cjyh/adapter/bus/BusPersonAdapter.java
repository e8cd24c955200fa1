/*
 * Binds passengers into item_bus_person rows showing name, ID card and a checkbox. A tap on the
 * row or on tv_modify, and a long press on the row, are passed to whatever child-click listeners
 * are registered on this BaseQuickAdapter.
 */
package com.js.cjyh.adapter.bus;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.response.BusPersonListRes;

/**
 * 乘客选择列表：点击行勾选，点击“修改”编辑，长按行删除。
 */
public class BusPersonAdapter extends BaseQuickAdapter<BusPersonListRes.PassengerListBean, BaseViewHolder> {

    public BusPersonAdapter(Context context) {
        super(R.layout.item_bus_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusPersonListRes.PassengerListBean item) {
        // The checkbox only mirrors item.isChecked() at bind time; this row does not change that
        // flag itself.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_card, item.getIdCard())
                .setChecked(R.id.checkbox, item.isChecked())
                .addOnClickListener(R.id.root, R.id.tv_modify)
                .addOnLongClickListener(R.id.root);
    }
}
