/*
 * Shows the recommended-news list for one channel, topped by a header of top news, a headline
 * ticker and a menu grid. A refresh first requests the top news and then, through flatMap, the
 * first page of the list. Both results are cached under channel-keyed names, and once the list is
 * in place the headlines and menu are fetched for the header. The batch, batchPageNo and batchNo
 * fields act as a paging cursor: every response overwrites them and each load-more request sends
 * them back. readCache shows cached content first and then starts an automatic refresh that
 * replaces it.
 */
package com.js.cjyh.ui.news;

import android.view.View;

import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.BaseResult;
import com.js.cjyh.response.Headline;
import com.js.cjyh.response.HomeMenu;
import com.js.cjyh.response.NewsListRes;
import com.js.cjyh.response.NewsTopRes;
import com.js.cjyh.util.CacheManager;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.header.RecommendNewsHeader;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendNewsFragemnt extends NewsListFragemnt {
    /**
     * Paging cursor copied from every NewsListRes and sent back by loadDataMore; a refresh ignores
     * it and asks for batch 0, page 1 with no batch number.
     */
    private int batch;
    private int batchPageNo;
    private String batchNo;
    private RecommendNewsHeader newsHeaderView;

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The header starts hidden and is made visible only after cached or fetched data has
        // arrived, so an empty header never shows.
        newsHeaderView = new RecommendNewsHeader(getActivity());
        newsHeaderView.setVisibility(View.GONE);
        newsListAdapter.addHeaderView(newsHeaderView);
        // Keeps the header visible when the adapter switches to its empty view, so the top news
        // still shows above an empty list.
        newsListAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Marked before either request goes out; each onSuccess and onFailure clears it again.
        loading = true;
        if (isRefresh) {
            refreshData(true);
        } else {
            loadDataMore();
        }
    }

    @Override
    protected boolean readCache() {
        NewsListRes newsListRes = CacheManager.readJson(getActivity(), "news_list_" + channelId, NewsListRes.class);
        NewsTopRes newsTopRes = CacheManager.readJson(getActivity(), "news_list_top_" + channelId, NewsTopRes.class);
        if (newsTopRes != null) {
            if (newsListRes == null || newsListRes.getList() == null) {
                return false;
            }
            // Restoring the cursor lets a load-more made before the auto refresh finishes continue
            // from the cached position.
            batch = newsListRes.getBatch();
            batchPageNo = newsListRes.getBatchPageNo();
            batchNo = newsListRes.getBatchNo();
            tagReadTop(newsTopRes);
            updateNewHeader(newsTopRes);
            if (newsHeaderView.getVisibility() == View.GONE) {
                newsHeaderView.setVisibility(View.VISIBLE);
            }
            tagRead(newsListRes.getList());
            newsListAdapter.setNewData(newsListRes.getList());
            // Starts a real refresh, through loadData(true), so the cached items are soon replaced
            // with fresh ones.
            refreshLayout.autoRefresh(800, 250, 1f); //触发自动刷新
            return true;
        }
        return false;
    }

    private void refreshData(final boolean isRefresh) {
        // Videos are released only when this fragment is visible, so a refresh running in the
        // background does not stop playback shown by another page.
        if (isRefresh) {
            if (isVisibleToUser) {
                GSYVideoManager.releaseAllVideos();
            }
        }
        BaseObserver<NewsListRes> baseObserver = new BaseObserver<NewsListRes>(getActivity(), false, false) {

            @Override
            protected void onSuccess(NewsListRes newsListRes) {
                MLog.i("推荐资讯列表：" + newsListRes.toString());
                batch = newsListRes.getBatch();
                batchPageNo = newsListRes.getBatchPageNo();
                batchNo = newsListRes.getBatchNo();
                loading = false;
                // After a refresh pageNo ends at 2: it is reset to 1, then incremented once for
                // the page just received.
                if (isRefresh) {
                    pageNo = 1;
                }
                pageNo++;
                tagRead(newsListRes.getList());
                if (isRefresh) {
                    // Only a refresh writes the list cache, so the cache always holds the first
                    // page and never appended pages.
                    CacheManager.saveToJson(getActivity(), "news_list_" + channelId, newsListRes);
                }
                // Also triggers the headline and menu requests, so the header is reloaded on every
                // successful refresh.
                refreshDataComplete(newsListRes.getList());
                if (isRefresh) {
                    if (isVisibleToUser) {
                        defaultPlay();
                    }
                }
                if (newsHeaderView.getVisibility() == View.GONE) {
                    newsHeaderView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(isRefresh, refreshLayout, newsListAdapter, emptyView);
            }
        };
        // The top-news result is tagged, pushed to the header and cached inside flatMap before the
        // list request is made. A failure of either request reaches the single onFailure, and the
        // observer only ever sees the list result.
        addSubscription(MonitorApi.getInstance().getNewsTop(channelId).flatMap(new Function<BaseResult<NewsTopRes>, ObservableSource<BaseResult<NewsListRes>>>() {
            @Override
            public ObservableSource<BaseResult<NewsListRes>> apply(BaseResult<NewsTopRes> topResult) throws Exception {
                tagReadTop(topResult.getData());
                updateNewHeader(topResult.getData());
                CacheManager.saveToJson(getActivity(), "news_list_top_" + channelId, topResult.getData());
                // Fixed first-page cursor: batch 0, batch page 1, no batch number.
                return MonitorApi.getInstance().getNews(0, 1, null, channelId);
            }
        }), baseObserver);
    }

    /**
     * A null list becomes an empty one so the size check is safe. If pageSize were 10, a first
     * page of 7 items would end load-more at once, while 10 items would leave it open.
     */
    private void refreshDataComplete(List data) {
        if (data == null) {
            data = new ArrayList();
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        newsListAdapter.setNewData(data);
        if (emptyView != null) {
            emptyView.setErrorType(EmptyLayout.NO_DATA);
        }
        if (data.size() < pageSize) {
            newsListAdapter.loadMoreEnd(false);
        } else {
            newsListAdapter.loadMoreComplete();
        }
        newsListAdapter.setEnableLoadMore(true);
        getHeadLineList();
        getMenuList();
    }

    private void tagReadTop(NewsTopRes newsTopRes) {
        tagRead(newsTopRes.getTopNews());
    }

    /**
     * Sends the cursor from the last response. It must follow a refresh or readCache, otherwise it
     * sends the field defaults 0, 0 and null.
     */
    private void loadDataMore() {
        loading = true;
        BaseObserver<NewsListRes> baseObserver = new BaseObserver<NewsListRes>(getActivity(), false, false) {

            @Override
            protected void onSuccess(NewsListRes newsListRes) {
                MLog.i("推荐资讯列表：" + newsListRes.toString());
                batch = newsListRes.getBatch();
                batchPageNo = newsListRes.getBatchPageNo();
                batchNo = newsListRes.getBatchNo();
                loading = false;
                pageNo++;
                tagRead(newsListRes.getList());
                // The false flag marks this as an appended page rather than a replacement of the
                // list.
                UIUtil.onSuccess(false, refreshLayout, newsListAdapter, newsListRes.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(false, refreshLayout, newsListAdapter, emptyView);
            }
        };
        addSubscription(MonitorApi.getInstance().getNews(batch, batchPageNo, batchNo, channelId), baseObserver);
    }

    /**
     * The update is posted to the UI thread because it is also called from inside the flatMap
     * function, whose thread is set by the Rx chain and not by this method.
     */
    private void updateNewHeader(final NewsTopRes newsTopRes) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsHeaderView.loadData(newsTopRes);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the header's headline scrolling; newsHeaderView is created in initAdapter.
        newsHeaderView.scrollHeadLine();
    }

    /**
     * Requests the first 10 headlines. Only a result that getResultInfo reports as OK reaches the
     * header; any other result leaves the header's headlines as they were.
     */
    private void getHeadLineList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        OkGoUtil.get(getActivity(), "头条列表", "https://api.news.example/api/trumpet/page", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                MLog.d("头条列表返回结果：" + json);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), json);
                if (resultInfo.isOK()) {
                    List<Headline> headlineList = GsonUtil.stringToList(resultInfo.getData(), Headline[].class);
                    newsHeaderView.loadHeadLine(headlineList);
                }
            }
        });
    }

    /**
     * The home menu (pitType 0), as the full menu screen loads it, for the header's grid.
     */
    private void getMenuList() {
        Map<String, String> params = new HashMap<>();
        params.put("pitType", "0");
        OkGoUtil.get(getActivity(), "首页菜单列表", "https://api.example/api/micro/pit/list", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // As with the headlines, only an OK result replaces the menu.
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), response.body());
                if (resultInfo.isOK()) {
                    newsHeaderView.loadMenu(GsonUtil.stringToList(resultInfo.getData(), HomeMenu[].class));
                }
            }
        });
    }
}
