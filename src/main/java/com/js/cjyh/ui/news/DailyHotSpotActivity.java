/*
 * Shows today's hot search terms under a picture header, fetched when the screen opens and again
 * when the empty layout's error view is tapped. initViews must call initAdapter before touching
 * dailyHotSpotHeader, because that method creates it. The title bar starts transparent with a
 * white back arrow and a faint header mask. A scroll listener then derives the mask opacity from
 * how far the header has moved, switching to a white bar, dark arrow and full title once the
 * header is mostly gone. Tapping a term records it in the search history and opens the search
 * screen with it.
 */
package com.js.cjyh.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.DailyHotSpotAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.HotNews;
import com.js.cjyh.response.HotListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.news.search.NewsSearchActivity;
import com.js.cjyh.util.self.NewsHistoryHelper;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.header.DailyHotSpotHeader;

import java.util.List;

/**
 * <pre>
 *     desc   : 今日热点界面
 * </pre>
 */

public class DailyHotSpotActivity extends BaseActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    private DailyHotSpotHeader dailyHotSpotHeader;

    private DailyHotSpotAdapter todayHotSpotAdapter;

    /**
     * Pixel height of the title bar plus status bar, read from dimens in initViews; the scroll
     * math subtracts it from the header height.
     */
    private int titleBarHeight = 0;

    public static void show(Context context) {
        context.startActivity(new Intent(context, DailyHotSpotActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_hot_spot;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("今日热点")
                .setBack(View.VISIBLE);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);
        // Must run before setMaskAlpha below, because dailyHotSpotHeader is created inside
        // initAdapter.
        initAdapter();
        titleBar.setBackgroundResource(android.R.color.transparent);
        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_back, 0, 0, 0);
        dailyHotSpotHeader.setMaskAlpha(0.1f);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The loading state stays until the observer reports; a null or empty list switches to the
        // no-data view.
        emptyLayout.setErrorType(EmptyLayout.LOADING);
        BaseObserver<HotListRes> baseObserver = new BaseObserver<HotListRes>(this, false, false) {
            @Override
            protected void onSuccess(HotListRes hotListRes) {
                List<HotNews> hotNewsList = hotListRes.getList();
                if (hotNewsList != null && hotNewsList.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE);
                    todayHotSpotAdapter.setNewData(hotNewsList);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NO_DATA);
                }
            }

            @Override
            protected void onFailure(ApiException e, int errorType) {
                emptyLayout.setErrorType(EmptyLayout.LOADING);
            }
        };
        addSubscription(MonitorApi.getInstance().getSearchHot(), baseObserver);
    }

    private void initAdapter() {
        dailyHotSpotHeader = new DailyHotSpotHeader(this);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        todayHotSpotAdapter = new DailyHotSpotAdapter(this);
        // The header takes layout position 0, which is why the scroll listener treats any first
        // visible position above 0 as the header being gone.
        todayHotSpotAdapter.addHeaderView(dailyHotSpotHeader);
        rv.setAdapter(todayHotSpotAdapter);

        todayHotSpotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotNews hotNews = (HotNews) adapter.getItem(position);
                // The term is stored in history before the search screen opens with it.
                NewsHistoryHelper.addHistory(hotNews.getSearchName());
                NewsSearchActivity.show(DailyHotSpotActivity.this, hotNews.getSearchName());
            }
        });

        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying re-runs initData, which sends the same request again.
                initData();
            }
        }, null);

        // The title bar turns opaque as the header scrolls out of view
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Position 0 is the header; any larger first position means it has fully scrolled
                // off, so the bar is forced opaque.
                if (firstVisibleItemPosition > 0) {
                    titleBar.setBackgroundResource(R.color.white);
                    tvTitle.setAlpha(1f);
                    dailyHotSpotHeader.setMaskAlpha(1f);
                    tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
                } else {
                    View firstVisibleItem = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    // Negating top gives how many pixels of the header have scrolled above the
                    // list's top edge.
                    int top = -firstVisibleItem.getTop();
                    // Opacity reaches 1 when the header's still visible part equals the title bar
                    // height. Example: header 600 px, bar 200 px, scrolled 100 px gives 100 / 400
                    // = 0.25; scrolled 400 px or more gives 1.
                    float maskAlpha = Math.min(1f, top * 1f / (firstVisibleItem
                            .getHeight() - titleBarHeight));
                    // Keeps the mask at 0.1 or more, the same value set in initViews, so scrolling
                    // back to the top restores the starting look; with the 600/200 example, 20 px
                    // gives 0.05, raised to 0.1.
                    if (maskAlpha <= 0.1f) {
                        maskAlpha = 0.1f;
                    }
                    if (1f == maskAlpha) {
                        titleBar.setBackgroundResource(R.color.white);
                        tvTitle.setAlpha(1f);
                        dailyHotSpotHeader.setMaskAlpha(1f);
                        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
                    } else {
                        dailyHotSpotHeader.setMaskAlpha(maskAlpha);
                        titleBar.setBackgroundResource(android.R.color.transparent);
                        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_back, 0, 0, 0);
                        // The title stays hidden during the first part of the scroll; in the
                        // 600/200 example it appears once more than 80 px have scrolled.
                        if (maskAlpha <= 0.2f) {
                            tvTitle.setAlpha(0f);
                        } else {
                            tvTitle.setAlpha(maskAlpha);
                        }
                    }
                }
            }
        });
    }
}
