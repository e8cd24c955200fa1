/*
 * Binds answer-record items into view_list_item_answer_record rows, one item per adapter position,
 * showing the category name, question count with accuracy, answer time and points earned.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.response.AnswerRecord;

import java.util.List;

/**
 * 答题战绩列表
 */
public class AnswerRecordListAdapter extends MRecyclerAdapter<AnswerRecord> {

    public AnswerRecordListAdapter(Context _context, List<AnswerRecord> _datas) {
        super(_context, _datas);
    }

    /**
     * No per-holder setup is needed; every view is filled in onBindData.
     */
    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<AnswerRecord> datas, int position) {
        // Example: acnumber 10, accuracy 80 and integral 5 give "共10题  正确率80%" and "+5积分". The
        // percent sign is appended here, so accuracy is expected as a plain number.
        AnswerRecord item = datas.get(position);
        ((TextView) holder.getView(R.id.txt_name)).setText(item.getTypename());
        ((TextView) holder.getView(R.id.txt_desc)).setText("共" + item.getAcnumber() + "题  正确率" + item.getAccuracy() + "%");
        ((TextView) holder.getView(R.id.txt_time)).setText(item.getAnswerTime());
        ((TextView) holder.getView(R.id.txt_point)).setText("+" + item.getIntegral() + "积分");
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        return R.layout.view_list_item_answer_record;
    }
}
