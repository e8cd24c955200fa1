/*
 * Binds HomeMenu entries as a title and a Glide-loaded icon. onCreateView stores the row's views
 * in fields that onBindData fills, and each entry's image href picks a local icon to show if the
 * remote image fails.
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
import com.js.cjyh.response.HomeMenu;

import java.util.List;

public class MineMenuListAdapter extends MRecyclerAdapter<HomeMenu> {
    public MineMenuListAdapter(Context _context, List<HomeMenu> _datas) {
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
        // The href is turned into text and matched against codes 6 to 13, each mapped to its own
        // bundled icon; any other value keeps the generic loading shape.
        int error = R.drawable.shape_rect_pic_loading;
        switch (String.valueOf(item.getImgHref())) {
            case "6":
                error = R.drawable.activity_ic;
                break;
            case "7":
                error = R.drawable.mine_comment_ic;
                break;
            case "8":
                error = R.drawable.mine_collection_ic;
                break;
            case "9":
                error = R.drawable.mine_history_ic;
                break;
            case "10":
                error = R.drawable.mine_level_ic;
                break;
            case "11":
                error = R.drawable.mine_message_ic;
                break;
            case "12":
                error = R.drawable.mine_certification_ic;
                break;
            case "13":
                error = R.drawable.mine_qa_ic;
                break;
            default:
                error = R.drawable.shape_rect_pic_loading;
                break;
        }
        // The chosen drawable is used only as Glide's error image, so it appears only when
        // getImgUrl fails to load; a successful load cross-fades in.
        GlideApp.with(context).load(item.getImgUrl())
                .error(error)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_ic);
    }

    private ImageView img_ic;
    private TextView txt_name;

    @Override
    protected int getItemLayoutResID(int position) {
        return R.layout.view_list_item_mine_menu;
    }
}
