/*
 * Shows a paged list of headline items, 50 per page, fetched through OkGo. It offers a full-screen
 * loading view on the first load, pull-to-refresh and load-more from the recycler view, and a
 * retry view. getHeadLineList keeps the page number in the shared field pageNum and uses its two
 * flags to decide whether to reset to page 1 or step forward. First and refresh loads replace the
 * adapter and its list, while load-more appends to headlineList. Tapping a row copies the
 * headline's fields into a NewsRes and hands it to NewsHelper to open.
 */
package com.js.cjyh.ui.news;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.js.cjyh.R;
import com.js.cjyh.adapter.HeadlineListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.Headline;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.js.cjyh.util.self.NewsHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 头条列表
 * </pre>
 */
public class HeadlineListActivity extends MActivity implements View.OnClickListener {
    private LinearLayout lLayout_loading, lLayout_loading_retry;
    private XRecyclerViewGif recyclerview;
    /**
     * One-based page index; it is reset to 1 by first load, refresh and retry, and changed only
     * inside getHeadLineList.
     */
    private int pageNum = 1;
    /**
     * The adapter is created with this same list, so load-more appends here and then notifies the
     * adapter.
     */
    private List<Headline> headlineList;
    private HeadlineListAdapter headlineListAdapter;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("小喇叭", true);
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
                // The refresh request is sent one second after the pull gesture.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getHeadLineList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getHeadLineList(false, true);
            }
        });
    }

    @Override
    protected void getData() {
        getHeadLineList(false, false);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_white_bg;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry behaves like the first load: page 1 with the full-screen loading view.
            case R.id.lLayout_loading_retry:
                getHeadLineList(false, false);
                break;
        }
    }

    private void getHeadLineList(final boolean isRefresh, final boolean isLoadMore) {
        // Without a network the request is skipped, and every loading indicator is cleared so a
        // pull or load-more spinner stops; pageNum is left unchanged.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }

        if (isLoadMore) {
            // The page is advanced before the request is sent and stepped back if it fails.
            pageNum++;
        } else {
            pageNum = 1;
            // Cleared so load-more works again after an earlier empty page ended the list.
            recyclerview.setNoMore(false);
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));

        OkGoUtil.get(this, "头条列表", "https://api.app.example/api/trumpet/page", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Only the first load and retry show the full-screen loader; pull and load-more
                // rely on the list's own indicators.
                if (!isLoadMore && !isRefresh) {
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Indicators are stopped before parsing, so every response path, including the
                // early return, ends the spinner.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();

                String result = response.body();
                MLog.d("头条列表返回结果：" + result);

                ResultInfo resultInfo = OkGoUtil.getResultInfo(HeadlineListActivity.this, result);
                if (!resultInfo.isOK()) {
                    // A rejected load-more steps the page back so the next attempt asks for the
                    // same page; for example, page 3 failing leaves pageNum at 2.
                    if (isLoadMore) {
                        pageNum--;
                    }
                    return;
                }

                List<Headline> list = GsonUtil.stringToList(resultInfo.getData(), Headline[].class);
                // First load, refresh and retry build a new adapter from the fresh list, replacing
                // what was shown; an empty result hides the list.
                if (!isLoadMore) {
                    if (!CheckUtil.isListEmpty(list)) {
                        headlineList = list;
                        headlineListAdapter = new HeadlineListAdapter(HeadlineListActivity.this, headlineList);
                        recyclerview.setAdapter(headlineListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);
                        headlineListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                // The click position runs one ahead of the list index, so position
                                // 1 maps to headlineList item 0.
                                Headline headline = headlineList.get(position - 1);

                                NewsRes newsRes = new NewsRes();
                                // The linked body serves as both the id and the uri of the built
                                // NewsRes.
                                newsRes.setId(headline.getLinkedBody());
                                newsRes.setTypeFlag(headline.getTypeFlag());
                                newsRes.setReleaseTime(headline.getCreateTime());
                                newsRes.setType(headline.getType());
                                newsRes.setTitle(headline.getTitle());
                                newsRes.setUri(headline.getLinkedBody());

                                NewsHelper.showNews(HeadlineListActivity.this, newsRes);
                            }
                        });
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    if (!CheckUtil.isListEmpty(list)) {
                        headlineList.addAll(list);
                        headlineListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page marks the end of the list until the next first
                        // load, refresh or retry clears it.
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On error the indicators are cleared and a failed load-more page is stepped back;
                // the list keeps what it already shows.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                if (isLoadMore) {
                    pageNum--;
                }
            }
        });
    }
}
