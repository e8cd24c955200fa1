/*
 * Shows a paged list of the user's coupons with pull-to-refresh; tapping a row opens its business
 * page in a WebActivity with the login token appended. initViews sets up the adapter, the empty
 * view and the swipe listener, and initData runs initLoad. The first load, pull-to-refresh and
 * load-more all go through loadData, which shares the page counter and the loading flag. A refresh
 * response with isHave set also adds a title action that links to the business index page.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineCheapAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.CheapRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 我的便宜
 */
public class MineCheapActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    MineCheapAdapter mAdapter;
    /**
     * Next page for load-more. It is reset to 1 on refresh paths and advanced after each
     * successful response.
     */
    int page = 1;
    int pageSize = 15;
    /**
     * Set while a request is in flight and cleared on success or failure; while it is set,
     * initLoad and pull-to-refresh start no new request.
     */
    boolean loading = false;
    EmptyLayout emptyView;

    /**
     * A logged-out user gets the login screen, started for a result with REQUEST_LOGIN_CODE, and
     * the list does not open.
     */
    public static void startActivity(Activity mActivity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(mActivity, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        mActivity.startActivity(new Intent(mActivity, MineCheapActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_campaign;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的便宜").setBack(View.VISIBLE);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }


    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request runs, the pull gesture is ended without starting a new load, so
                // this path never overlaps another request.
                if (!loading) {
                    page = 1;
                    mAdapter.setEnableLoadMore(false);
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeLayout);
                }
            }
        });
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        mAdapter = new MineCheapAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheapRes.CouponDTOListBean itemRes = (CheapRes.CouponDTOListBean) adapter.getItem(position);

                // Opens the row's detail link with the current login token added as a token
                // parameter.
                WebActivity.show(MineCheapActivity.this, itemRes.businessDetailLink+"&token="+ MainApplication.getInstance().getToken(), false);
            }
        });
    }

    private void loadData(final boolean refresh) {
        loading = true;
        // A refresh requests page 1 and a load-more requests page; as in the other lists, a
        // successful refresh resets page and then advances it, leaving 2.
        addSubscription(MonitorApi.getInstance().getCheap(refresh ? 1 : page, pageSize), new BaseObserver<CheapRes>(MineCheapActivity.this) {
            @Override
            protected void onSuccess(CheapRes res) {
                MLog.i("捡便宜列表："+ GsonUtil.toJson(res));
                loading = false;
                if (refresh) {
                    page = 1;
                    // The action button is set up only on refresh responses, so later pages do not
                    // set it again; when isHave is false nothing changes, and a button set by an
                    // earlier refresh stays.
                    if (res.isHave) {
                        setAction("捡便宜");
                        tvAction.setTextColor(Color.parseColor("#000000"));
                        tvAction.setOnClickListener(view -> {
                            WebActivity.show(MineCheapActivity.this, res.businessIndexUrl+"?token="+MainApplication.getInstance().getToken(), false);
                        });
                    }
                }
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, res.couponDTOList, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException ae, int type) {
                super.onFailure(ae, type);
                // The flag is cleared on failure as well; otherwise initLoad and pull-to-refresh
                // would stay blocked for good.
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }

    private void initLoad() {
        // This guard also covers the empty view's retry click, so tapping retry during a load does
        // nothing.
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            // Load-more stays off and the empty view shows loading until the first page returns.
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            loadData(true);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Does not check loading; it relies on load-more being switched off while a refresh runs.
        loadData(false);
    }
}
