/*
 * Binds expert-certification application rows by copying the question, creation time, phone
 * number, name and introduction of each item into the matching text views. No other logic applies.
 */
package com.js.cjyh.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.mine.ExpertCertification;

import java.util.List;

public class MineCertificationAdapter extends BaseQuickAdapter<ExpertCertification, BaseViewHolder> {
    public MineCertificationAdapter(@Nullable List<ExpertCertification> data) {
        super(R.layout.item_expert_certification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertCertification item) {
        // Every field is set on every bind, so a recycled row never shows stale text.
        helper.setText(R.id.title, item.question).setText(R.id.time, item.createTime).setText(R.id.phone_num, item.phone).setText(R.id.name, item.name).setText(R.id.desc, item.intro);
    }
}
