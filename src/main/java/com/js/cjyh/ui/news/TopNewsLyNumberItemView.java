/*
 * A horizontal strip view built from an inflated layout that holds a "more" area and a
 * RecyclerView laid out left to right. The constructor inflates the layout and then attaches this
 * view as the click listener of the "more" area.
 */
package com.js.cjyh.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;

public class TopNewsLyNumberItemView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout lLayout_more;
    private RecyclerView recyclerView;

    public TopNewsLyNumberItemView(Context context) {
        super(context);
        this.context = context;
        initView();
        initListener();
    }


    private void initView() {
        // Inflating with attachToRoot set to true adds the layout's children to this LinearLayout,
        // so the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_top_news_ly_number_item_view, this, true);
        lLayout_more = view.findViewById(R.id.lLayout_more);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so items run left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        lLayout_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
