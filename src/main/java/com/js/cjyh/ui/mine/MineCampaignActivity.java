/*
 * Lists the signed-in user's campaign sign-ups in pages, with pull-to-refresh and load-more. Both
 * go through loadData, and its refresh flag tells a first-page reload apart from a next-page
 * fetch. The page field is the next page to ask for, and it moves forward only when a request
 * succeeds, so a failed load-more asks for the same page again. A row tap fetches that order's
 * detail and shows it in a dialog; a tap on a row's child view opens payment for that row's id.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineCampaignAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.mine.MineCampaign;
import com.js.cjyh.response.MineCampaignDetail;
import com.js.cjyh.response.MineCampaignRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.pay.PayActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 我的活动: the user's activity sign-ups; a tap shows the order's detail, 去支付 pays a waiting one.
 */
public class MineCampaignActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeLayout;
    private MineCampaignAdapter adapter;
    private EmptyLayout emptyView;
    /**
     * Next page for load-more; a refresh always asks for page 1 whatever this holds.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Without a login this opens the login screen for a result instead and returns, so the list is
     * never shown signed out.
     */
    public static void startActivity(Activity activity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        activity.startActivity(new Intent(activity, MineCampaignActivity.class));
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
        setTitle("我的活动").setBack(View.VISIBLE);
        swipeLayout = findViewById(R.id.swipeRefreshLayout);
        swipeLayout.setOnRefreshListener(() -> loadData(true));
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Tapping the error view reruns initData, which puts the view back into loading before
        // reloading page 1.
        emptyView.setErrorClickListener(v -> initData(), null);
        adapter = new MineCampaignAdapter(this, null);
        adapter.setEmptyView(emptyView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> showDetail(adapter.getItem(position)));
        // Pays under the "activity" type with the tapped row's id; which child views raise this is
        // up to MineCampaignAdapter.
        adapter.setOnItemChildClickListener((a, view, position) -> PayActivity.show(this, "activity", adapter.getItem(position).id));
    }

    @Override
    protected void initData() {
        // Load-more is off while the first page is fetched; UIUtil.onSuccess and onFailure are
        // handed the adapter and pageSize to set the list state afterwards.
        adapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getMineCampaign(refresh ? 1 : page, pageSize),
                new BaseObserver<MineCampaignRes>(this) {
                    @Override
                    protected void onSuccess(MineCampaignRes res) {
                        // After a refresh the counter restarts, so the next load-more asks for
                        // page 2: a refresh success gives 1, then 2, and a later load-more success
                        // moves it to 3.
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, swipeLayout, adapter, res.list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, swipeLayout, adapter, emptyView);
                    }
                });
    }

    private void showDetail(MineCampaign item) {
        addSubscription(MonitorApi.getInstance().getMineCampaignDetail(item.id), new BaseObserver<MineCampaignDetail>(this, true) {
            @Override
            protected void onSuccess(MineCampaignDetail d) {
                // Status codes "1", "2" and "3" map to 待签到, 已签到 and 已完成; any other code shows an
                // empty status.
                String status = "1".equals(d.status) ? "待签到" : "2".equals(d.status) ? "已签到" : "3".equals(d.status) ? "已完成" : "";
                String msg = "订单编号：" + d.orderNo
                        + "\n状态：" + status
                        + "\n参加人数：" + d.joinCount
                        + "\n价格：¥" + d.price
                        + "\n付款方式：" + d.payment
                        + "\n活动时间：" + d.activityStartTime + " 至 " + d.activityEndTime
                        + "\n姓名：" + d.userName
                        + "\n手机号码：" + d.phone;
                // The dialog only displays; its 确定 button has no listener and just closes it.
                new AlertDialog.Builder(MineCampaignActivity.this).setTitle(d.title).setMessage(msg)
                        .setPositiveButton("确定", null).show();
            }
        });
    }
}
