/*
 * Binds the user's rewards to the shared image-and-text row: a rounded, center-cropped prize
 * picture, the rule title as the name and the rule's second title as the description.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.MyReward;

import java.util.List;

/**
 * 我的奖励列表
 */
public class MyRewardListAdapter extends MRecyclerAdapter<MyReward> {

    public MyRewardListAdapter(Context _context, List<MyReward> _datas) {
        super(_context, _datas);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<MyReward> datas, int position) {
        MyReward item = datas.get(position);
        // Loads the prize picture with the small placeholder for both loading and failure.
        GlideUtil.loadImageRoundCenterCrop(context, item.getPrizeUrl(), (ImageView) holder.getView(R.id.img_ic), R.drawable.holder_small_image, R.drawable.holder_small_image);
        ((TextView) holder.getView(R.id.txt_name)).setText(item.getRuleTitle());
        ((TextView) holder.getView(R.id.txt_desc)).setText(item.getRuleSecondTitle());
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        // The same layout is used by AnswerTypeListAdapter and TopicSearchListAdapter, so its view
        // ids must stay in step with all three.
        return R.layout.view_list_item_img_text;
    }
}
