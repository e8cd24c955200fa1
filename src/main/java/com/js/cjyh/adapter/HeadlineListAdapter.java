/*
 * Binds headline items as title-and-time rows in view_list_item_headline; row clicks go to the
 * listener given to setOnItemClickListener.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.Headline;

import java.util.List;

/**
 * 头条列表
 */
public class HeadlineListAdapter extends MRecyclerAdapter<Headline> {

    public HeadlineListAdapter(Context _context, List<Headline> _datas) {
        super(_context, _datas);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        setOnRecyclerItemClickListener(listener);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<Headline> datas, int position) {
        // The creation time is passed through String.valueOf with no date formatting, so the row
        // shows getCreateTime's value exactly as text.
        Headline item = datas.get(position);
        ((TextView) holder.getView(R.id.txt_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.txt_time)).setText(String.valueOf(item.getCreateTime()));
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        return R.layout.view_list_item_headline;
    }
}
