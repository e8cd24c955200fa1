/*
 * Lists ChannelInfo entries as an icon and a title. onCreateView looks up the row's two views and
 * stores them in adapter fields. onBindData then writes to whatever those fields hold, so it
 * depends on onCreateView having run for the same holder just before.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.js.cjyh.GlideApp;
import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.entity.ChannelInfo;

import java.util.List;

public class HangYeTypeListAdapter extends MRecyclerAdapter<ChannelInfo> {
    public HangYeTypeListAdapter(Context _context, List<ChannelInfo> _datas) {
        super(_context, _datas);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        img_ic = (ImageView) holder.getView(R.id.img_ic);
        txt_name = (TextView) holder.getView(R.id.txt_name);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<ChannelInfo> datas, int position) {
        ChannelInfo item = datas.get(position);
        txt_name.setText(item.getTitle());
        // Glide loads the icon URL, showing the same circular shape while loading and on failure,
        // and cross-fades once the image arrives.
        GlideApp.with(context)
                .load(item.getIconUrl())
                .placeholder(R.drawable.shape_circle_channel_info_pic)
                .error(R.drawable.shape_circle_channel_info_pic)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_ic);
    }

    private ImageView img_ic;
    private TextView txt_name;

    @Override
    protected int getItemLayoutResID(int position) {
        return R.layout.view_list_item_hangye_type;
    }
}
