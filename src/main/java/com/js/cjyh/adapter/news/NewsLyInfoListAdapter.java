/*
 * Builds horizontal cards for a list of LyInfo entries with a logo, a name, an introduction and a
 * follow button. The views are looked up in onCreateView and stored in adapter fields, and
 * onBindData then writes to those fields. An entry whose id is "-1" swaps the data block for a
 * "more" block. Follow-button taps are reported to an optional OnFocusClickListener by position.
 */
package com.js.cjyh.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.MRecyclerAdapter;
import com.js.cjyh.cusview.recyclerview.MViewHolder;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.LyInfo;

import java.util.List;

public class NewsLyInfoListAdapter extends MRecyclerAdapter<LyInfo> {

    /**
     * These are adapter-wide fields, not per-holder ones: onBindData writes to whichever views
     * onCreateView assigned last.
     */
    private ImageView img_logo;
    private TextView txt_name, txt_desc, txt_focus;
    private RelativeLayout rLayout_close;
    private LinearLayout lLayout_data, lLayout_more;
    private TextView txt_blank_right;

    private OnFocusClickListener onFocusClickListener;

    public NewsLyInfoListAdapter(Context context, List<LyInfo> list) {
        super(context, list);
    }

    @Override
    protected void onCreateView(MViewHolder viewHolder, final int layoutPosition) {
        img_logo = (ImageView) viewHolder.getView(R.id.img_logo);
        txt_name = (TextView) viewHolder.getView(R.id.txt_name);
        txt_desc = (TextView) viewHolder.getView(R.id.txt_desc);
        txt_focus = (TextView) viewHolder.getView(R.id.txt_focus);
        rLayout_close = (RelativeLayout) viewHolder.getView(R.id.rLayout_close);

        lLayout_data = (LinearLayout) viewHolder.getView(R.id.lLayout_data);
        lLayout_more = (LinearLayout) viewHolder.getView(R.id.lLayout_more);
        txt_blank_right = (TextView) viewHolder.getView(R.id.txt_blank_right);

        txt_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onFocusClickListener) {
                    onFocusClickListener.onFocusClick(layoutPosition);
                }
            }
        });
    }

    @Override
    protected void onBindData(MViewHolder viewHolder, List<LyInfo> mList, int position) {
        LyInfo lyInfo = mList.get(position);

        // Only the last entry shows the trailing spacer view.
        if (position == mList.size() - 1) {
            txt_blank_right.setVisibility(View.VISIBLE);
        } else {
            txt_blank_right.setVisibility(View.GONE);
        }

        GlideUtil.loadImage(context, lyInfo.getLogoUrl(), img_logo);
        // The "more" entry makes the data block INVISIBLE rather than GONE, so the card keeps its
        // size; its name, description and follow state are not rebound.
        if ("-1".equals(lyInfo.getId())) {
            lLayout_data.setVisibility(View.INVISIBLE);
            lLayout_more.setVisibility(View.VISIBLE);
        } else {
            lLayout_data.setVisibility(View.VISIBLE);
            lLayout_more.setVisibility(View.INVISIBLE);
            txt_name.setText(lyInfo.getTitle());
            txt_desc.setText(lyInfo.getIntroduction());
            //是否已经关注
            if (lyInfo.isAttr()) {
                txt_focus.setText("已关注");
                txt_focus.setTextColor(Color.parseColor("#acacac"));
                txt_focus.setBackgroundResource(R.drawable.shape_rect_news_ly_info_btn_disable_bg);
            } else {
                txt_focus.setText("关注");
                txt_focus.setTextColor(ContextCompat.getColor(context, R.color.white));
                txt_focus.setBackgroundResource(R.drawable.shape_rect_news_ly_info_btn_bg);
            }
        }
    }

    @Override
    protected int getItemLayoutResID(int viewType) {
        // Every view type uses the same layout.
        return R.layout.item_news_ly_info_list;
    }

    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener) {
        this.onFocusClickListener = onFocusClickListener;
    }

    public interface OnFocusClickListener {
        void onFocusClick(int position);
    }
}
