/*
 * Binds point goods as horizontal cards in view_list_item_point_goods, showing a picture, the
 * goods name and the price with 积分 appended.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.PointGoods;

import java.util.List;

/**
 * 积分商品（横向卡片）
 */
public class PointGoodsListAdapter2 extends MRecyclerAdapter<PointGoods> {

    public PointGoodsListAdapter2(Context _context, List<PointGoods> _datas) {
        super(_context, _datas);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<PointGoods> datas, int position) {
        PointGoods item = datas.get(position);
        // Center-cropped without rounding, unlike the other image lists here, so the card layout
        // controls the corners.
        GlideUtil.loadImageCenterCrop(context, item.getGoodsImg(), (ImageView) holder.getView(R.id.img_ic), R.drawable.holder_small_image, R.drawable.holder_small_image);
        ((TextView) holder.getView(R.id.txt_name)).setText(item.getGoodsName());
        ((TextView) holder.getView(R.id.txt_point)).setText(item.getGoodsIntegral() + "积分");
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        // Example: goodsIntegral 200 is shown as "200积分".
        return R.layout.view_list_item_point_goods;
    }
}
