/*
 * Binds point-exchange orders into view_list_item_point_exchange_record rows. Each row shows a
 * rounded goods picture, the goods name, the points spent, the order time and a status text mapped
 * from the numeric order state.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.PointExchangeRecord;

import java.util.List;

/**
 * 积分兑换记录列表
 */
public class PointExchangeRecordListAdapter extends MRecyclerAdapter<PointExchangeRecord> {

    public PointExchangeRecordListAdapter(Context _context, List<PointExchangeRecord> _datas) {
        super(_context, _datas);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
    }

    @Override
    protected void onBindData(MViewHolder holder, List<PointExchangeRecord> datas, int position) {
        PointExchangeRecord item = datas.get(position);
        // Same rounded, center-cropped small-placeholder load used by the other image lists.
        GlideUtil.loadImageRoundCenterCrop(context, item.getGoodsImg(), (ImageView) holder.getView(R.id.img_ic), R.drawable.holder_small_image, R.drawable.holder_small_image);
        ((TextView) holder.getView(R.id.txt_name)).setText(item.getGoodsName());
        ((TextView) holder.getView(R.id.txt_point)).setText(item.getOrderIntegral() + "积分");
        ((TextView) holder.getView(R.id.txt_time)).setText(item.getCreateTime());
        //订单状态（0=待发货；1=已发货；2=已退还）
        String status = "待发货";
        // Example: state 1 shows 已发货 and state 2 shows 已退还. Any other value, including 0 or an
        // unexpected code, keeps the 待发货 default.
        if (item.getOrderState() == 1) {
            status = "已发货";
        } else if (item.getOrderState() == 2) {
            status = "已退还";
        }
        ((TextView) holder.getView(R.id.txt_status)).setText(status);
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        return R.layout.view_list_item_point_exchange_record;
    }
}
