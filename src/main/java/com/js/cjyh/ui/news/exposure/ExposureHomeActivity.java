/*
 * A paged news list for exposures. Its header opens the report form, and the action text opens the
 * user's own reports. initLoad() resets to page 1, clears the list and loads; scrolling to the end
 * calls loadData(false) for the next page. The loading flag keeps initLoad() from starting while
 * any request is running, and pageNo holds the next page to fetch. The header stays hidden until
 * the first successful load.
 */
package com.js.cjyh.ui.news.exposure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsListAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.NewsListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.widget.EmptyLayout;
import com.js.cjyh.widget.header.ExposureHeader;

public class ExposureHomeActivity extends BaseActivity {
    @BindView(R.id.rv)
    public RecyclerView rv;

    protected NewsListAdapter zxListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The next page to request on load-more. After a successful refresh it becomes 2, and after
     * page 2 loads it becomes 3.
     */
    private int pageNo = 1;
    /**
     * Sent as the request size and also passed to UIUtil.onSuccess with each page's results.
     */
    private int pageSize = 15;
    /**
     * Set true when any request starts and false in both callbacks. Only initLoad() checks it, so
     * load-more is not blocked by it.
     */
    private boolean loading = false;

    //空视图、头布局
    protected EmptyLayout emptyView;
    private ExposureHeader header;

    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, ExposureHomeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBack(View.VISIBLE).setTitle("曝光台").setAction("我的爆料");
        tvAction.setTextColor(ContextCompat.getColor(this, R.color.common_text_gray));
        initAdapter();
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExposureListActivity.show(ExposureHomeActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {

    }

    protected void initAdapter() {
        header = new ExposureHeader(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Inflated against rv's parent so it gets that parent's layout params, but it is not
        // attached there; the adapter shows it.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        rv.setLayoutManager(linearLayoutManager);
        zxListAdapter = new NewsListAdapter(this, null);
        zxListAdapter.addHeaderView(header);
        zxListAdapter.setHeaderAndEmpty(true);
        // Hidden until the first success, so the loading or error state appears without the header
        // above it.
        header.setVisibility(View.GONE);
        rv.setAdapter(zxListAdapter);
        zxListAdapter.setEmptyView(emptyView);
        // Load-more requests the page held in pageNo.
        zxListAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        header.setOnClickImpl(new ExposureHeader.OnClickImpl() {
            @Override
            public void onExposure() {
                ExposureEditActivity.startActivity(ExposureHomeActivity.this);
            }
        });
        // Item child clicks open the tapped entry through NewsHelper, looked up by its position in
        // the adapter data.
        zxListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsHelper.showNews(ExposureHomeActivity.this, zxListAdapter.getData().get(position));
        });
    }

    private void initLoad() {
        if (!loading) {
            // Resets paging, turns off load-more so scrolling can't fetch another page meanwhile,
            // shows loading and clears old rows before page 1 is requested.
            pageNo = 1;
            zxListAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            zxListAdapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(boolean isRefresh) {
        loading = true;
        BaseObserver observer = new BaseObserver<NewsListRes>(ExposureHomeActivity.this, false, false) {
            @Override
            protected void onSuccess(NewsListRes res) {
                loading = false;
                // Example: a refresh sets pageNo to 1 and the increment below makes it 2; a later
                // load-more of page 2 leaves it at 3.
                if (isRefresh) {
                    pageNo = 1;
                }
                if (header.getVisibility() == View.GONE) {
                    header.setVisibility(View.VISIBLE);
                }
                pageNo++;
                UIUtil.onSuccess(isRefresh, zxListAdapter, res.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(isRefresh, zxListAdapter, emptyView);
            }
        };
        addSubscription(MonitorApi.getInstance()
                        .getNews("4", isRefresh ? 1 : pageNo, pageSize)
                , observer);
    }
}
