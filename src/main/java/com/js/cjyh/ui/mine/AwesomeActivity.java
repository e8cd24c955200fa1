/*
 * Lists the likes the user has received, 15 per page, with pull-up paging. startActivity sends a
 * logged-out user to login instead. initData resets the list and loads page 1, onLoadMoreRequested
 * loads the next page, and both go through loadData, which advances the page counter and passes
 * the list to UIUtil.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineLikeAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.MineLikesResponse;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 收到的赞
 */
public class AwesomeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private MineLikeAdapter adapter;
    private EmptyLayout emptyView;
    /**
     * The next page to request on load-more. Only a successful load changes it.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Opening requires a login. Without one, the login screen is started for a result with
     * REQUEST_LOGIN_CODE and this screen does not open.
     */
    public static void startActivity(Activity activity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        activity.startActivity(new Intent(activity, AwesomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_awesome;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("收到的赞").setBack(View.VISIBLE);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Tapping the error view reruns initData, which is a full reload from page 1.
        emptyView.setErrorClickListener(v -> initData(), null);
        adapter = new MineLikeAdapter(null);
        adapter.setEmptyView(emptyView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        // Load-more is switched off and the empty view shows the loading state before the first
        // page is requested.
        adapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getLikeList(refresh ? 1 : page, pageSize),
                new BaseObserver<MineLikesResponse>(this) {
                    @Override
                    protected void onSuccess(MineLikesResponse res) {
                        // A refresh requests page 1 and then sets page to 2. A later load-more
                        // requests page 2 and leaves page at 3. A failed request leaves page
                        // unchanged, so the same page is asked for again next time.
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, adapter, res.list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, adapter, emptyView);
                    }
                });
    }
}
