/*
 * Paged list of the user's questions and answers, fetched from MonitorApi.getMineQuestion fifteen
 * at a time. initLoad shows the loading state and asks for page 1, and the adapter's load-more
 * callback asks for the next stored page. loadData sends both successes and failures to UIUtil
 * with a reload flag, which tells a fresh list from an appended page. Tapping an item opens the
 * detail screen only when its asking entry has status set. startActivity sends a user who is not
 * logged in to the login screen instead.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineQaAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.mine.MineQa;
import com.js.cjyh.response.MineQaRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 描述：问答页面
 */
public class MineQaActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MineQaAdapter mAdapter;

    private EmptyLayout emptyView;
    /**
     * Next page to request; it changes only on success, so a failed load-more asks for the same
     * page again.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * 未登录时跳转登录页
     */
    public static void startActivity(Activity mActivity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(mActivity, LoginActivity.REQUEST_LOGIN_CODE);
        } else {
            Intent intent = new Intent(mActivity, MineQaActivity.class);
            mActivity.startActivity(intent);
        }
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_qa;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("问答").setBack(View.VISIBLE);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    /**
     * 加载布局
     */
    private void initAdapter() {
        // The empty view also serves as the error view; tapping it runs initLoad again, starting
        // over from page 1.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        mAdapter = new MineQaAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setCallback(new MineQaAdapter.ItemCallback() {
            @Override
            public void onItemClick(MineQa mineQa, MineQa.QaDetail qaDetail) {
                // Items whose asking entry has status false do nothing on tap; the question's
                // content becomes the detail screen's topic title.
                if(qaDetail.ASKING.status) {
                    MineQaDetailActivity.startActivity(MineQaActivity.this, qaDetail, mineQa.content);
                }
            }
        });
    }


    /**
     * 初始化加载，显示加载中视图，按钮不可用
     */
    private void initLoad() {
        // Turns off load-more while page 1 is being fetched, and the empty view shows the loading
        // state.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean reload) {
        // A reload always asks for page 1. Otherwise the stored page is used: after the first load
        // and one load-more have both succeeded, page has gone 2, then 3.
        addSubscription(MonitorApi.getInstance().getMineQuestion(reload ? 1 : page, pageSize), new BaseObserver<MineQaRes>(this){
            @Override
            protected void onSuccess(MineQaRes mineQaRes) {
                // page is the next page to ask for. A reload resets it to 1 and the increment
                // below makes it 2.
                if (reload) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(reload, mAdapter, mineQaRes.itemDetailSo, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // The base observer's failure handling runs first, then UIUtil updates the list or
                // the empty view for the failed load.
                super.onFailure(e, code);
                UIUtil.onFailure(reload, mAdapter, emptyView);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}
