/*
 * Shows the signed-in user's own exposure posts as a paged list and opens a detail screen when one
 * is tapped. show() lets only logged-in users in. initViews builds the RecyclerView and adapter,
 * and initData runs the first load. initLoad clears the list and fetches page 1. The adapter's
 * load-more callback fetches later pages through loadData, which tracks the next page in pageNo
 * and hands results to UIUtil. A loading flag shared by both paths stops a reset from starting
 * while a request is pending.
 */
package com.js.cjyh.ui.news.exposure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.ExposureListAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.ExposureListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

public class MyExposureListActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;

    protected ExposureListAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Next page to request. It starts at 1 and moves forward only after a successful load.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    protected EmptyLayout emptyView;

    /**
     * True from the start of loadData until its observer reports success or failure. initLoad
     * checks it; load-more does not.
     */
    private boolean loading = false;

    /**
     * Users who are not logged in are sent to the login screen instead of this list.
     */
    public static void show(Context context){
        if(MainApplication.getInstance().isLogin()){
            context.startActivity(new Intent(context,MyExposureListActivity.class));
        }else{
            LoginActivity.show(context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBack(View.VISIBLE).setTitle("我的发布");
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {

    }

    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // Inflated against the RecyclerView's parent to get layout params, but not attached
        // (false), because the adapter shows it itself when the list is empty.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(
                R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new ExposureListAdapter(null);
        rv.setAdapter(adapter);

        adapter.setEmptyView(emptyView);
        // Load-more always calls loadData(false), which requests the current pageNo.
        adapter.setOnLoadMoreListener(() -> loadData(false), rv);
        // Tapping the error view restarts from page 1. The second argument is passed as null.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ExposureListRes.ListBean bean = (ExposureListRes.ListBean) adapter.getItem(i);
                ExposureDetailActivity.show(MyExposureListActivity.this, bean);
            }
        });
    }

    private void initLoad() {
        // Ignored while a request is pending, so a retry tap cannot start a second reset load.
        if (!loading) {
            pageNo = 1;
            // Load-more is turned off and the data cleared, so the empty view shows its loading
            // state until page 1 arrives.
            adapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            adapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(final boolean refresh) {
        loading = true;
        BaseObserver<ExposureListRes> observer = new BaseObserver<ExposureListRes>(this, false, false) {
            @Override
            protected void onSuccess(ExposureListRes res) {
                loading = false;

                // Example: a refresh requests page 1, resets pageNo to 1 and then increments it to
                // 2. The next load-more asks for page 2 and, on success, moves pageNo to 3.
                if (refresh)
                    pageNo = 1;
                tvAction.setEnabled(true);

                pageNo++;

                UIUtil.onSuccess(refresh, adapter, res.getList(), emptyView,
                        pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                // The page counter is left unchanged on failure, so a repeated load-more asks for
                // the same page.
                loading = false;

                UIUtil.onFailure(refresh, adapter, emptyView);
            }
        };
        // A refresh always asks for page 1, whatever pageNo holds. The subscription is registered
        // with the activity through addSubscription.
        addSubscription(MonitorApi.getInstance().getExposureList(refresh ? 1 : pageNo, pageSize), observer);
    }
}
