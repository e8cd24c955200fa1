/*
 * Shows the user's reward detail records as a paged list with pull-to-refresh and load-more. One
 * loader, getMyRewardDetailList, serves three modes chosen by its two flags: a first load or retry
 * (false, false) shows the full-screen loading layer, a refresh (true, false) reloads page one
 * after a one-second delay, and a load-more (false, true) appends the next page. pageNum is state
 * shared across calls and decides which page the next request asks for. Page one replaces the
 * adapter, while later pages are appended to the same list.
 */
package com.js.cjyh.ui.mine;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.js.cjyh.R;
import com.js.cjyh.adapter.MyRewardDetailListAdapter;
import com.js.cjyh.response.MyRewardDetailItem;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的奖励明细列表界面
 */
public class MyRewardDetailListActivity extends MActivity implements View.OnClickListener {

    private LinearLayout lLayout_loading;
    private LinearLayout lLayout_loading_retry;
    private XRecyclerViewGif recyclerview;

    /**
     * 1-based page index; reset to 1 by every non-load-more request.
     */
    private int pageNum = 1;
    private MyRewardDetailListAdapter myRewardDetailListAdapter;
    /**
     * Replaced by each non-empty first page; load-more appends to it and notifies the adapter.
     */
    private List<MyRewardDetailItem> myRewardDetailList;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("奖励明细", true);
        lLayout_loading = findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = findViewById(R.id.lLayout_loading_retry);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh request is sent only after a 1000 ms delay, and the indicator stays
                // up until the response arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMyRewardDetailList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getMyRewardDetailList(false, true);
            }
        });
    }

    @Override
    protected void getData() {
        getMyRewardDetailList(false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_loading_retry:
                // Retry runs the same path as the first load, including the loading layer.
                getMyRewardDetailList(false, false);
                break;
        }
    }

    private void getMyRewardDetailList(final boolean isRefresh, final boolean isLoadMore) {
        // Offline, the indicators are stopped and no request is made, so pageNum and the list stay
        // unchanged.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }
        // The page number moves before the request is sent, and back again if a load-more fails.
        // The non-load-more modes also re-enable loading more.
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
            recyclerview.setNoMore(false);
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("pageNo", String.valueOf(pageNum));
        // Fixed page size of 50; for example, after two full pages a load-more asks for pageNo 3.
        postParams.put("pageSize", String.valueOf(50));
        OkGoUtil.get(this, "我的奖励明细列表", "https://api.rewards.example/api/micro/activity/reward/desc/list", postParams,
                new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // Only a plain first load or retry shows the full-screen layer; refresh
                        // and load-more rely on the list's own indicators.
                        if (!isLoadMore && !isRefresh) {
                            lLayout_loading.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        lLayout_loading.setVisibility(View.GONE);
                        recyclerview.loadMoreComplete();
                        recyclerview.refreshComplete();
                        String bodyStr = response.body();
                        MLog.d("我的奖励明细列表返回结果：" + bodyStr);
                        ResultInfo result = OkGoUtil.getResultInfo(MyRewardDetailListActivity.this, bodyStr);
                        if (!result.isOK()) {
                            if (isLoadMore) {
                                pageNum--;
                            }
                            return;
                        }
                        List<MyRewardDetailItem> responseInfo = GsonUtil.stringToList(result.getData(), MyRewardDetailItem[].class);
                        // A non-empty first page gets a new adapter, while an empty one hides the
                        // list entirely.
                        if (!isLoadMore) {
                            if (!CheckUtil.isListEmpty(responseInfo)) {
                                myRewardDetailList = responseInfo;
                                myRewardDetailListAdapter = new MyRewardDetailListAdapter(MyRewardDetailListActivity.this, myRewardDetailList);
                                recyclerview.setAdapter(myRewardDetailListAdapter);
                                recyclerview.setVisibility(View.VISIBLE);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                            }
                        } else {
                            if (!CheckUtil.isListEmpty(responseInfo)) {
                                myRewardDetailList.addAll(responseInfo);
                                myRewardDetailListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty appended page marks the end of the data; pageNum stays
                                // advanced until the next refresh or retry resets it.
                                recyclerview.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request stops the indicators and keeps the current list; a failed
                        // load-more steps the page number back.
                        if (isLoadMore) {
                            pageNum--;
                        }
                        lLayout_loading.setVisibility(View.GONE);
                        recyclerview.loadMoreComplete();
                        recyclerview.refreshComplete();
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_white_bg;
    }
}
