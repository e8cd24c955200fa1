/*
 * Binds the extended home menu's entries as a title and a remotely loaded icon, using its own row
 * layout. onCreateView stores the row's two views in fields and onBindData writes the item into
 * them, so binding relies on onCreateView having just run for that holder.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.GlideApp;
import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.response.HomeMenu;

import java.util.List;

public class HomeMenuMoreListAdapter extends MRecyclerAdapter<HomeMenu> {

    public HomeMenuMoreListAdapter(Context _context, List<HomeMenu> _datas) {
        super(_context, _datas);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        img_ic = (ImageView) holder.getView(R.id.img_ic);
        txt_name = (TextView) holder.getView(R.id.txt_name);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<HomeMenu> datas, int position) {
        HomeMenu item = datas.get(position);
        txt_name.setText(item.getTitle());
        // Unlike HomeMenuListAdapter, there is no local-resource case here: every icon comes from
        // getImgUrl, with the loading circle shown on failure.
        GlideApp.with(context).load(item.getImgUrl()).error(R.drawable.shape_circle_pic_loading).into(img_ic);
    }

    private ImageView img_ic;
    private TextView txt_name;

    @Override
    protected int getItemLayoutResID(int position) {
        return R.layout.view_list_item_home_menu_more;
    }

}
