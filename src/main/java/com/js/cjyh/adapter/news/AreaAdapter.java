/*
 * Binds area and department entries in a multi-type list: types 1 and 2 are group titles and type
 * 3 is a clickable, coloured entry.
 */
package com.js.cjyh.adapter.news;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.Area;

import java.util.List;

/**
 * 县区/部门：类型 1、2 为分组标题，3 为带底色的县区或部门。
 */
public class AreaAdapter extends BaseMultiItemQuickAdapter<Area, BaseViewHolder> {

    public AreaAdapter(List<Area> data) {
        super(data);
        // Both title types share one layout, so convert treats every type other than 3 as a title.
        addItemType(1, R.layout.item_calendar_title);
        addItemType(2, R.layout.item_calendar_title);
        addItemType(3, R.layout.item_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        if (helper.getItemViewType() == 3) {
            helper.setText(R.id.tv_name, item.getTitle()).addOnClickListener(R.id.tv_name);
            // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB";
            // anything else makes it throw IllegalArgumentException.
            helper.getView(R.id.tv_name).setBackgroundColor(Color.parseColor(item.getColor()));
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
