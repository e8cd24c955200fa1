/*
 * Binds answer categories to the shared image-and-text row. The icon is loaded rounded and
 * center-cropped through GlideUtil, and the category name and description go into the two text
 * views. Row clicks reach the listener passed to setOnItemClickListener.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.AnswerType;

import java.util.List;

/**
 * 答题类别列表
 */
public class AnswerTypeListAdapter extends MRecyclerAdapter<AnswerType> {

    public AnswerTypeListAdapter(Context _context, List<AnswerType> _datas) {
        super(_context, _datas);
    }

    /**
     * Public wrapper around the base adapter's click-listener setter. MRecyclerAdapter decides
     * which clicks reach it.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        setOnRecyclerItemClickListener(listener);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<AnswerType> datas, int position) {
        AnswerType item = datas.get(position);
        // The same small placeholder serves as both the loading image and the failure image.
        GlideUtil.loadImageRoundCenterCrop(context, item.getImageurl(), (ImageView) holder.getView(R.id.img_ic), R.drawable.holder_small_image, R.drawable.holder_small_image);
        ((TextView) holder.getView(R.id.txt_name)).setText(item.getTypename());
        ((TextView) holder.getView(R.id.txt_desc)).setText(item.getDesc());
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        return R.layout.view_list_item_img_text;
    }
}
