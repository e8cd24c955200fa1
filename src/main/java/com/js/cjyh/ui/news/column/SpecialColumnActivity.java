/*
 * Shows one column. The id read from the intent in initExtra drives a single detail request in
 * initData, and its response fills both the title bar and the news list adapter. Tapping a child
 * view in a row marks that item read, redraws only that row and opens the item through NewsHelper.
 */
package com.js.cjyh.ui.news.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsListAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.response.SpecialRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.self.NewsHelper;

/**
 * A column (extra "id"): its title and its news list.
 */
public class SpecialColumnActivity extends BaseActivity {

    private String id;
    private NewsListAdapter adapter;

    /**
     * Starts the screen for column id, carried as the "id" extra that initExtra reads back.
     */
    public static void show(Context context, String id) {
        context.startActivity(new Intent(context, SpecialColumnActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_column;
    }

    @Override
    protected void initExtra() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("栏目").setBack(View.VISIBLE);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter(this, null);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // No header view is added to this adapter, so position indexes getData directly.
            NewsRes item = adapter.getData().get(position);
            item.setRead(true);
            adapter.notifyItemChanged(position);
            NewsHelper.showNews(this, item);
        });
    }

    @Override
    protected void initData() {
        // Only onSuccess is overridden here. If the request fails, the placeholder title "栏目" from
        // initViews stays and the list stays empty.
        addSubscription(MonitorApi.getInstance().getSpecialDetail(id), new BaseObserver<SpecialRes>(this, true) {
            @Override
            protected void onSuccess(SpecialRes data) {
                setTitle(data.getTitle());
                adapter.setNewData(data.getNewsList());
            }
        });
    }
}
