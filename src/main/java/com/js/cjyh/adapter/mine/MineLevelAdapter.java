/*
 * Binds rows of the user's level-point history: the reason, the time and the signed change in
 * points.
 */
package com.js.cjyh.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.mine.MineLevel;

import java.util.List;

public class MineLevelAdapter extends BaseQuickAdapter<MineLevel, BaseViewHolder> {
    public MineLevelAdapter(@Nullable List<MineLevel> data) {
        super(R.layout.item_mine_level_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLevel item) {
        helper.setText(R.id.name, item.title).
                setText(R.id.time, item.createTime);
        // Positive changes get an explicit plus sign, while zero and negatives print as they are.
        // For example, 5 shows as +5, 0 as 0 and -3 as -3.
        helper.setText(R.id.value, item.addVal > 0 ? "+" + String.valueOf(item.addVal) : String.valueOf(item.addVal));
    }
}
