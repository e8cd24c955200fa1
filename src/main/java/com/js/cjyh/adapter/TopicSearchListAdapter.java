/*
 * Binds topic search results to the shared image-and-text row, reading the Topics public fields
 * directly. Each row shows a rounded cover, the title and a participation summary.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.wq.Topics;

import java.util.List;

/**
 * 话题搜索结果
 */
public class TopicSearchListAdapter extends MRecyclerAdapter<Topics> {

    public TopicSearchListAdapter(Context _context, List<Topics> _datas) {
        super(_context, _datas);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<Topics> datas, int position) {
        Topics item = datas.get(position);
        // Example: participationCount 12 and imageCount 30 give "已有12人参与 30张照片".
        GlideUtil.loadImageRoundCenterCrop(context, item.imgUrl, (ImageView) holder.getView(R.id.img_ic), R.drawable.holder_small_image, R.drawable.holder_small_image);
        ((TextView) holder.getView(R.id.txt_name)).setText(item.title);
        ((TextView) holder.getView(R.id.txt_desc)).setText("已有" + item.participationCount + "人参与 " + item.imageCount + "张照片");
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        return R.layout.view_list_item_img_text;
    }
}
