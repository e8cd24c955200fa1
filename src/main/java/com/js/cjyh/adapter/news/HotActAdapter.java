/*
 * Binds each hot-activity record to the item_hotact row layout. Each row shows a cover image, the
 * title, a status badge and a start date. A row tap is passed to an optional OnClickListener along
 * with the item's index in the data list. The badge is styled grey for ended activities and blue
 * for all others.
 */
package com.js.cjyh.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.HotActRes;
import com.js.cjyh.util.DateUtil;

/**
 * 热门活动
 */
public class HotActAdapter extends BaseQuickAdapter<HotActRes, BaseViewHolder> {

    private OnClickListener onClickListener;
    private Context context;

    public HotActAdapter(Context context) {
        super(R.layout.item_hotact);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final HotActRes item) {
        // The library's header count is subtracted so the index points into the data list rather
        // than the recycler row; the click handler reuses this value.
        final int position = holder.getLayoutPosition() - getHeaderLayoutCount();

        // A fixed query suffix is appended to the image URL, and the same loading drawable serves
        // as both the placeholder and the error image.
        GlideUtil.loadImageCenterCrop(mContext, item.getImageUrl() + "?imageView2/5/q/50", holder.getView(R.id.iv), R.drawable.shape_rect_common_pic_loading_round_5, R.drawable.shape_rect_common_pic_loading_round_5);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_status, item.getActivityStatusVal());
        // The start time is formatted as a year-month-day date, followed by the suffix "起".
        holder.setText(R.id.tv_time, DateUtil.getDate(item.getActivityStartTime(),"yyyy-MM-dd")+"起");
        // Calling equals on the constant keeps a null status key out of trouble: only the exact
        // key "END" gets the grey badge, and any other key, null included, gets the blue one.
        if("END".equals(item.getActivityStatusKey())){
            holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_shape_2);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FFAAAAAA"));
        }else{
            holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_shape_3);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#54A4F9"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.onItemClick(item, position);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(HotActRes res, int position);
    }
}
