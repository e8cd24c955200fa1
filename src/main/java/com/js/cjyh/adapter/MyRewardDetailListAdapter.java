/*
 * Binds reward-detail items as title-and-time rows, reusing the headline row layout; the creation
 * time is set as given.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.response.MyRewardDetailItem;

import java.util.List;

/**
 * 我的奖励明细列表
 */
public class MyRewardDetailListAdapter extends MRecyclerAdapter<MyRewardDetailItem> {

    public MyRewardDetailListAdapter(Context _context, List<MyRewardDetailItem> _datas) {
        super(_context, _datas);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<MyRewardDetailItem> datas, int position) {
        // getCreateTime goes straight into setText, so it must already be display text.
        MyRewardDetailItem item = datas.get(position);
        ((TextView) holder.getView(R.id.txt_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.txt_time)).setText(item.getCreateTime());
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        // Shares view_list_item_headline with HeadlineListAdapter, so a change to that layout
        // affects both lists.
        return R.layout.view_list_item_headline;
    }
}
