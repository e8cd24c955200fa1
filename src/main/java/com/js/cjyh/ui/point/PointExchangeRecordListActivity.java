/*
 * Lists the user's points-exchange records page by page, 50 per page, and opens the detail screen
 * for a tapped record. getRecordList serves the first load, the retry button, pull-to-refresh and
 * load more, telling them apart by its two flags. A non-load-more request resets to page 1 and
 * replaces the list and adapter, while load more asks for the next page and appends to the list
 * already held. pageNum, the record list and the adapter are shared across these calls, so load
 * more depends on a first page having arrived. An empty later page marks the end of the list.
 */
package com.js.cjyh.ui.point;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.js.cjyh.R;
import com.js.cjyh.adapter.PointExchangeRecordListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.PointExchangeRecord;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 兑换记录
 */
public class PointExchangeRecordListActivity extends MActivity implements View.OnClickListener {

    /**
     * Page to request next. It is reset to 1 on the first load, on retry and on refresh, and
     * advanced only by load more, which steps it back when its request fails.
     */
    private int pageNum = 1;
    /**
     * Read by item clicks, which index into it at click time, and by load more, which appends to
     * it.
     */
    private List<PointExchangeRecord> pointExchangeRecordList;
    private PointExchangeRecordListAdapter pointExchangeRecordListAdapter;

    private LinearLayout lLayout_loading, lLayout_loading_retry;
    private XRecyclerViewGif recyclerview;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_white_bg;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("兑换记录", true);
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
                // Refresh waits one second before requesting page 1 again; that request then ends
                // the refresh indicator.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        getRecordList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getRecordList(false, true);
            }
        });
    }

    @Override
    protected void getData() {
        getRecordList(false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_loading_retry:
                // Retry repeats the first load with the same flags, so it also resets to page 1.
                getRecordList(false, false);
                break;
            default:
                break;
        }
    }

    private void getRecordList(final boolean isRefresh, final boolean isLoadMore) {
        // Without a network the request is skipped before pageNum changes, so an offline load more
        // does not advance the page, and both list indicators are ended.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }

        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
            // Clears a previous end-of-list mark so load more works again after a refresh or
            // retry.
            recyclerview.setNoMore(false);
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        OkGoUtil_Hui313.get(this, "记录列表", "https://page.example/lottery/api/integral/order/list", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The full-screen loading view is used only for the first load and retry; refresh
                // and load more rely on the list's own indicators.
                if (!isLoadMore && !isRefresh) {
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Indicators end before the result checks, so they also end for a rejected or
                // empty response.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                final String result = response.body();
                MLog.d("记录列表返回结果：" + result);
                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointExchangeRecordListActivity.this, result);
                if (!resultInfo.isOK()) {
                    if (isLoadMore) {
                        // A rejected load more steps back; for example pageNum 3 becomes 2 again,
                        // so the next load more asks for page 3 once more.
                        pageNum--;
                    }
                    return;
                }
                JSONObject jsonObjData = GsonUtil.getDataObj(resultInfo.getData());
                if (jsonObjData == null) {
                    return;
                }
                String list = jsonObjData.optString("list");
                List<PointExchangeRecord> dataList = GsonUtil.stringToList(list, PointExchangeRecord[].class);
                if (!isLoadMore) {
                    if (!CheckUtil.isListEmpty(dataList)) {
                        pointExchangeRecordList = dataList;
                        pointExchangeRecordListAdapter = new PointExchangeRecordListAdapter(PointExchangeRecordListActivity.this, pointExchangeRecordList);
                        pointExchangeRecordListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(PointExchangeRecordListActivity.this, PointExchangeRecordDetailActivity.class);
                                // Item positions run one ahead of list indices here, so position 1
                                // opens the record at index 0.
                                intent.putExtra("recordId", pointExchangeRecordList.get(position - 1).getId());
                                startActivity(intent);
                            }
                        });
                        recyclerview.setAdapter(pointExchangeRecordListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page hides the list, while the previous list and adapter
                        // stay in the fields.
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    if (!CheckUtil.isListEmpty(dataList)) {
                        // Appends to the list the adapter was built with and redraws; this relies
                        // on an earlier first page having set both fields.
                        pointExchangeRecordList.addAll(dataList);
                        pointExchangeRecordListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page marks the end, which only a page-1 request clears.
                        recyclerview.setNoMore(true);
                    }
                }
            }

            // A failed request resets the indicators and steps a load more's page back, so the
            // next load more asks for the same page; the list shown stays as it is.
            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    pageNum--;
                }
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }

}
