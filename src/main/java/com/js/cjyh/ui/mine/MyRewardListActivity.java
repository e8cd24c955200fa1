/*
 * Shows a paged list of rewards, 50 per page, filtered by the "complete" flag from the launching
 * intent. getData runs the first load. Pull-to-refresh (after a one-second delay), load-more, the
 * retry view and a return from the detail screen all go through getMyRewardList with different
 * flags. pageNum is shared state across these calls: load-more advances it, every other load
 * resets it to 1, and it is rolled back when a load-more fails. Tapping a row opens the reward
 * detail for result code 301, and a result with hasToReward set reloads from page 1.
 */
package com.js.cjyh.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.js.cjyh.R;
import com.js.cjyh.adapter.MyRewardListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.MyReward;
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

public class MyRewardListActivity extends MActivity implements View.OnClickListener {

    /**
     * Page index sent as pageNo. It is advanced before each load-more and decremented when that
     * request fails, so the next attempt asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Intent extra "complete", 0 when absent. It is sent with every request and also picks the
     * title and whether txt_right is shown.
     */
    private int complete;

    private TextView txt_right;
    private LinearLayout lLayout_loading, lLayout_loading_retry;
    private XRecyclerViewGif recyclerview;

    /**
     * Holds every loaded row. A first page replaces it and load-more appends to it; the adapter
     * and the item click listener read this same list.
     */
    private List<MyReward> myRewardList;
    private MyRewardListAdapter myRewardListAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_white_bg;
    }

    @Override
    protected void initView() {
        // 初始化状态栏颜色
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);

        txt_right = findViewById(R.id.txt_right);
        txt_right.setText("奖励明细");
        // Starts hidden; init() shows it only when complete is 1.
        txt_right.setVisibility(View.GONE);

        lLayout_loading = findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = findViewById(R.id.lLayout_loading_retry);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);
        txt_right.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh waits one second before requesting. The (true, false) flags reset to
                // page 1 without showing the full-screen loading view.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMyRewardList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getMyRewardList(false, true);
            }
        });
    }

    /**
     * 开始初始化
     *
     */
    @Override
    protected void init() {
        // 获取是否已经完成的状态
        complete = getIntent().getIntExtra("complete", 0);
        // Any value other than 1, including the default 0, gets the invite title and no right-hand
        // link.
        if (complete == 1) {
            setTopBar("我的奖励", true);
            txt_right.setVisibility(View.VISIBLE);
        } else {
            setTopBar("邀请有奖", true);
            txt_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getData() {
        // Initial load with neither flag set, so onStart shows the loading overlay.
        getMyRewardList(false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_loading_retry:
                // Retry repeats the first-page load and brings the overlay back.
                getMyRewardList(false, false);
                break;
            case R.id.txt_right:
                startActivity(new Intent(this, MyRewardDetailListActivity.class));
                break;
        }
    }

    /**
     * 获取我的奖励列表
     */
    private void getMyRewardList(final boolean isRefresh, final boolean isLoadMore) {
        // When offline, both list indicators are stopped so no spinner is left running. The early
        // return happens before pageNum changes, so no rollback is needed.
        if (!DeviceUtil.isNetConnected(MyRewardListActivity.this)) {
            MToast.showShort(MyRewardListActivity.this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }

        // Example: load-more from page 2 requests page 3. Any other load restarts at page 1 and
        // clears the no-more state so scrolling can fetch later pages again.
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
            recyclerview.setNoMore(false);
        }

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(50));
        map.put("complete", String.valueOf(complete));

        OkGoUtil.get(MyRewardListActivity.this, "我的奖励列表", "https://api.rewards.example/api/micro/activity/reward/list", map, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Only plain loads show the overlay; refresh and load-more already show their own
                // list indicators.
                if (!isLoadMore && !isRefresh) {
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Indicators are cleared before parsing so they stop even when the server reports
                // a failure below.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();

                final String result = response.body();
                MLog.d("我的奖励列表返回结果：" + result);
                final ResultInfo resultInfo = OkGoUtil.getResultInfo(MyRewardListActivity.this, result);
                // Server-side failure: the load-more increment is undone and the visible list is
                // left as it was.
                if (!resultInfo.isOK()) {
                    if (isLoadMore) {
                        pageNum--;
                    }
                    return;
                }

                List<MyReward> myRewards = GsonUtil.stringToList(resultInfo.getData(), MyReward[].class);

                // Any non-load-more response rebuilds the adapter from scratch. An empty first
                // page hides the list instead of keeping old rows.
                if (!isLoadMore) {
                    if (!CheckUtil.isListEmpty(myRewards)) {
                        myRewardList = myRewards;
                        myRewardListAdapter = new MyRewardListAdapter(MyRewardListActivity.this, myRewardList);
                        recyclerview.setAdapter(myRewardListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);

                        myRewardListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Position is one past the list index, so position 1 opens the
                                // first reward.
                                MyReward myReward = myRewardList.get(position - 1);

                                Intent intent = new Intent(MyRewardListActivity.this, MyRewardDetailActivity.class);
                                intent.putExtra("activityId", myReward.getActivityId());

                                // Request code 301 is matched in onActivityResult.
                                startActivityForResult(intent, 301);
                            }
                        });
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    // Load-more appends rows. An empty page marks the list as having no more
                    // pages, and pageNum stays on that empty page.
                    if (!CheckUtil.isListEmpty(myRewards)) {
                        myRewardList.addAll(myRewards);
                        myRewardListAdapter.notifyDataSetChanged();
                    } else {
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failure: same rollback as a server-side failure, so the page count
                // stays aligned with the rows shown.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads only when the detail screen returns RESULT_OK with hasToReward true;
        // returning without data leaves the list untouched.
        if (requestCode == 301 && resultCode == RESULT_OK && data != null) {
            // 是否需要重新请求我的奖励列表
            boolean hasToReward = data.getBooleanExtra("hasToReward", false);
            MLog.i("从奖励详情页面返回，hasToReward：" + hasToReward);
            if (hasToReward) {
                getMyRewardList(false, false);
            }
        }
    }

}
