/*
 * Pages through hot news below a large header, fading the title bar and the header mask as the
 * list scrolls. pageNo holds the next page to fetch and loading marks a request in flight.
 * initLoad and pull-to-refresh both reload page 1, and load-more fetches pageNo. Each success
 * marks items already stored in NewsDataBase as read, then hands the list and pageSize to
 * UIUtil.onSuccess, which updates the adapter, the swipe layout and the empty view. rv and
 * swipeLayout are filled in by HotSpotActivity_ViewBinding.
 */
package com.js.cjyh.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsListAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.db.NewsDataBase;
import com.js.cjyh.response.NewsListRes;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.header.HotSpotHeader;

import java.util.List;

public class HotSpotActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    protected EmptyLayout emptyView;
    protected NewsListAdapter zxListAdapter;
    /**
     * Next page for load-more: it starts at 1 and becomes 2 once the first page arrives.
     */
    protected int pageNo = 1;
    protected int pageSize = 15;
    private HotSpotHeader hotSpotHeader;
    /**
     * Set true in loadData and cleared in both callbacks; initLoad and onRefresh do nothing while
     * it is set, but load-more does not check it.
     */
    protected boolean loading = false;
    /**
     * Pixel height of the title bar plus the status bar; it serves as the refresh spinner offset
     * and as part of the fade divisor.
     */
    private int titleBarHeight = 0;

    public static void show(Context context) {
        Intent intent = new Intent(context, HotSpotActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_spot;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("热点精选").setBack(View.VISIBLE);

        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);

        initAdapter();
        // The spinner ends titleBarHeight down, so it appears below the transparent title bar
        // instead of behind it.
        swipeLayout.setProgressViewOffset(false, 0, titleBarHeight);
        titleBar.setBackgroundResource(android.R.color.transparent);
        // Starts at 0.1, the same floor the scroll listener clamps to.
        hotSpotHeader.setMaskAlpha(0.1f);
    }

    @Override
    protected void initData() {
        initLoad();
    }


    private void initLoad() {
        if (!loading) {
            pageNo = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            zxListAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            // Clearing the data makes the empty view show its loading state while page 1 loads.
            zxListAdapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(boolean refresh) {
        loading = true;
        BaseObserver observer = new BaseObserver<NewsListRes>(this, false, false) {
            @Override
            protected void onSuccess(NewsListRes res) {
                loading = false;
                // After a refresh the next load-more asks for page 2; for example, pageNo 4 after
                // three load-mores becomes 2 again.
                if (refresh) {
                    pageNo = 1;
                }
                pageNo++;
                // Read flags are set before the adapter gets the list, so those rows draw as read
                // from the start.
                tagRead(res.getList());
                UIUtil.onSuccess(refresh, swipeLayout, zxListAdapter, res.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                // pageNo is not advanced on failure, so the next load-more retries the same page.
                UIUtil.onFailure(refresh, swipeLayout, zxListAdapter, emptyView);
            }
        };
        addSubscription(
                MonitorApi.getInstance().getHotNews(refresh ? 1 : pageNo, pageSize),
                observer);
    }

    /**
     * Sets read on each item whose id has an entry in NewsDataBase; a null list is ignored and no
     * item is ever set back to unread.
     */
    public void tagRead(List<NewsRes> list) {
        if (list != null) {
            for (NewsRes newsRes : list) {
                if (NewsDataBase.getNewsEntryById(newsRes.getId()) != null) {
                    newsRes.setRead(true);
                }
            }
        }
    }

    private void initAdapter() {

        hotSpotHeader = new HotSpotHeader(this);

        // rv's parent supplies layout params, but the view is not attached to it; the adapter
        // shows it as its empty view.
        emptyView = (EmptyLayout) LayoutInflater.from(this)
                .inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);

        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        zxListAdapter = new NewsListAdapter(this, null);

        // The header takes adapter positions ahead of the news rows, which is why the click
        // handler offsets its position.
        zxListAdapter.addHeaderView(hotSpotHeader);
        zxListAdapter.setEmptyView(emptyView);
        rv.setAdapter(zxListAdapter);

        // Calls loadData(false) directly, without the loading guard used elsewhere.
        zxListAdapter.setOnLoadMoreListener(() -> loadData(false), rv);

        // Tapping the error or empty view restarts from page 1.
        emptyView.setErrorClickListener(view -> initLoad(), null);

        zxListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsRes item = zxListAdapter.getData().get(position);
            item.setRead(true);
            // Every item is marked read, but only types 1 to 6 are redrawn; notifyItemChanged
            // needs the adapter position, so with one header, data row 0 is position 1.
            switch (item.getType()) {
                case 6:
                case 3:
                case 5:
                case 2:
                case 1:
                case 4:
                    zxListAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    break;
            }
            NewsHelper.showNews(HotSpotActivity.this, item);
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();


                // Position 0 is the header, so any larger value means the header has scrolled
                // fully out of view.
                int position = layoutManager.findFirstVisibleItemPosition();

                if (position > 0) { //头部View已经看不到了
                    titleBar.setBackgroundResource(R.color.white);
                    tvTitle.setAlpha(1f);
                    hotSpotHeader.setMaskAlpha(1f);
                    return;
                }

                View firstVisibleItem = layoutManager.findViewByPosition(position);

                // How many pixels of the header have scrolled off the top.
                float top = -firstVisibleItem.getTop();
                float height = firstVisibleItem.getHeight();

                // Reaches 1 when the header's bottom meets the title bar's bottom; for example, a
                // 600 px header with a 200 px bar and 200 px scrolled gives 200 / 400 = 0.5.
                float offset = top / (height - titleBarHeight);

                // Clamped to the range 0.1 to 1.
                float alpha = Math.min(1, offset);
                if (alpha <= 0.1f) {
                    alpha = 0.1f;
                }


                // Only exactly 1 after the min clamp, meaning the header is scrolled at least to
                // the title bar.
                if (1 == alpha) {
                    titleBar.setBackgroundResource(R.color.white);
                    tvTitle.setAlpha(1f);
                    hotSpotHeader.setMaskAlpha(1f);
                } else {
                    hotSpotHeader.setMaskAlpha(alpha);
                    titleBar.setBackgroundResource(android.R.color.transparent);

                    // The title stays hidden until alpha passes 0.2, then fades in along with it.
                    if (alpha <= 0.2f) {
                        tvTitle.setAlpha(0);
                    } else {
                        tvTitle.setAlpha(alpha);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // While a load is running, only the spinner is stopped and no second request starts.
        if (!loading) {
            zxListAdapter.setEnableLoadMore(false);
            loadData(true);
        } else {
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }
}
