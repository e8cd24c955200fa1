/*
 * Shows today's hot posts in pages, following the same loading pattern as the other lists.
 * initData shows the loading view and fetches page 1, load-more fetches pageNo, and a failure
 * leaves pageNo unchanged. Row taps are handed to FreshStateFragment.onPostTap, so the tapped
 * view's id decides between profile, post detail and like.
 */
package com.js.cjyh.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicGridAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.TodayHotListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 今日热门: today's hot posts. A post opens its detail, the avatar its author, the heart likes it.
 */
public class HotTodayActivity extends BaseActivity {

    private int pageNo = 1;
    private final int pageSize = 15;
    private TopicGridAdapter mAdapter;
    private EmptyLayout emptyView;

    /**
     * Takes no extras, which is why initExtra is empty.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HotTodayActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_today;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("今日热门").setBack(View.VISIBLE);
        RecyclerView rv = findViewById(R.id.rv);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // A tap on the empty view's error state restarts from page 1 via initData.
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new TopicGridAdapter(this);
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        // Any like request onPostTap returns is added to this screen's subscriptions.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                addSubscription(FreshStateFragment.onPostTap(this, view, mAdapter.getItem(position), mAdapter)));
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // A refresh always requests page 1; a load-more requests pageNo, which onSuccess then
        // advances.
        addSubscription(MonitorApi.getInstance().getTodayHotList(refresh ? 1 : pageNo, pageSize),
                new BaseObserver<TodayHotListRes>(this, false, false) {
                    @Override
                    protected void onSuccess(TodayHotListRes res) {
                        pageNo = refresh ? 2 : pageNo + 1;
                        // Rows come from hotPostList. After page 1 pageNo is 2, and after page 2
                        // it is 3.
                        UIUtil.onSuccess(refresh, mAdapter, res.hotPostList, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }
}
