/*
 * Lists the logged-in user's published content in pages of 15, with pull-to-refresh and load-more,
 * and lets the user enter an edit mode to check rows and delete them on the server. initViews
 * builds the adapter and leaves edit mode off, and initData then loads page 1 through initLoad.
 * loadData fetches every page, whether for a refresh, a load-more or the reload after a delete.
 * These steps share the page counter, the loading flag, and the isFilter and isCheck flags on each
 * adapter item.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.PublicContentAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.mine.PublicAndHistoryContent;
import com.js.cjyh.request.MineDelContentReq;
import com.js.cjyh.response.MinePublicRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's load-more callback, so scrolling to the end of the list calls
 * onLoadMoreRequested.
 */
public class PublishActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_ll)
    RelativeLayout mEditLayout;
    @BindView(R.id.del)
    TextView mDelTv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private EmptyLayout emptyView;

    private PublicContentAdapter mAdapter;

    /**
     * Next page number to request. loadData resets it to 1 on a refresh and raises it by one after
     * each successful load, so it is 2 once the first page has arrived.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while a page request is in flight. initLoad and pull-to-refresh start no new request
     * while it is set, and both the success and failure paths clear it.
     */
    private boolean loading = false;
    /**
     * Edit mode: when true, row taps toggle checkboxes instead of opening the detail screen, and
     * the delete bar is shown.
     */
    private boolean isFilter = false;
    /**
     * Rows sent in the latest delete request. The list is reused across calls and cleared at the
     * start of each one.
     */
    private List<MinePublicRes.PublicContent> delContentList = new ArrayList<>();

    /**
     * Opens this screen only for a logged-in user. Otherwise it starts the login screen for a
     * result and returns without opening this one.
     */
    public static void startActivity(Activity who) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(who, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        who.startActivity(new Intent(who, PublishActivity.class));
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("发表的内容").setBack(View.VISIBLE).setAction("编辑");
        // The title action toggles edit mode. Entering it labels the action 取消, copies true onto
        // every loaded item's isFilter, shows the delete bar and redraws the list; leaving it goes
        // through resetView.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFilter) {
                    resetView();
                } else {
                    isFilter = true;
                    setAction("取消");
                    for (PublicAndHistoryContent content : mAdapter.getData()) {
                        content.isFilter = isFilter;
                    }
                    mEditLayout.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // initAdapter must run first because resetView iterates mAdapter, which initAdapter
        // creates.
        initAdapter();
        resetView();
    }

    /**
     * Leaves edit mode: clears the flag, sets the action back to 编辑, clears every loaded item's
     * isFilter and hides the delete bar. Check marks already set on items stay as they are.
     */
    private void resetView() {
        isFilter = false;
        setAction("编辑");

        for (PublicAndHistoryContent content : mAdapter.getData()) {
            content.isFilter = isFilter;
        }
        mEditLayout.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // initLoad uses mAdapter and emptyView, so initViews must have run before this.
        initLoad();
    }

    /**
     * Marks every loaded item as checked and puts the item count in the delete label; for example,
     * 15 loaded rows give 删除(15).
     */
    @OnClick(R.id.select_all)
    public void selectAll() {
        for (PublicAndHistoryContent content : mAdapter.getData()) {
            content.isCheck = true;
            mAdapter.notifyDataSetChanged();
        }

        mDelTv.setText("删除(" + mAdapter.getData().size() + ")");
    }

    /**
     * Collects the ids of the checked rows into one delete request and sends it. Every adapter
     * item is cast to MinePublicRes.PublicContent, so the list must hold only that type.
     */
    @OnClick(R.id.del)
    public void delContent() {
        MineDelContentReq req = new MineDelContentReq();
        req.deleteIds.clear();
        delContentList.clear();
        for (PublicAndHistoryContent content : mAdapter.getData()) {
            MinePublicRes.PublicContent publicContent = (MinePublicRes.PublicContent) content;
            if (publicContent.isCheck) {
                req.deleteIds.add(publicContent.id);
                delContentList.add(publicContent);
            }
        }
        addSubscription(MonitorApi.getInstance().delMineContent(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void v) {
                CToast.showShort(PublishActivity.this, "操作成功！");
                resetView();
                // delContentList holds the rows checked when delete was pressed. They are removed
                // locally only after the server accepts; the list then reloads from page 1, as the
                // server's later pages have moved up.
                mAdapter.getData().removeAll(delContentList);
                mAdapter.notifyDataSetChanged();
                initLoad();
            }
        });
    }

    private void initAdapter() {
        // The empty view is inflated without a parent. Its error click retries through initLoad,
        // which does nothing while a request is already running.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        // Pull-to-refresh reloads from page 1 and turns load-more off while it does so. If a
        // request is already running, it only passes the refresh layout to
        // UIUtil.setSwipeRefreshLoadedState and starts no second request.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!loading) {
                    page = 1;
                    mAdapter.setEnableLoadMore(false);
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // The adapter starts with no data. Load-more is switched off here and again before every
        // page-1 load.
        mAdapter = new PublicContentAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = view.findViewById(R.id.checkbox);
                checkBox.toggle();
                PublicAndHistoryContent content = (PublicAndHistoryContent) adapter.getItem(position);
                content.isCheck = checkBox.isChecked();
            }
        });

        // Outside edit mode, a tap opens the detail screen for the row's id. In edit mode it
        // toggles the row's checkbox, stores that state on the item, and recounts the checked
        // items across all loaded rows for the delete label; for example, three checked rows show
        // 删除(3).
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isFilter) {
                    MinePublicRes.PublicContent content = (MinePublicRes.PublicContent) adapter.getItem(position);
                    TopicCommentDetailActivity.startActivity(PublishActivity.this, content.id);
                } else {
                    CheckBox checkBox = view.findViewById(R.id.checkbox);
                    checkBox.toggle();
                    PublicAndHistoryContent content = (PublicAndHistoryContent) adapter.getItem(position);
                    content.isCheck = checkBox.isChecked();
                    int checked = 0;
                    for (PublicAndHistoryContent item : mAdapter.getData()) {
                        checked += item.isCheck ? 1 : 0;
                    }
                    mDelTv.setText("删除(" + checked + ")");
                }
            }
        });
    }

    /**
     * Fetches one page: page 1 on a refresh, otherwise the current page value.
     */
    private void loadData(final boolean refresh) {
        loading = true;
        int pageNo = refresh ? 1 : page;
        addSubscription(MonitorApi.getInstance().getMinePublicContent(pageNo, pageSize), new BaseObserver<MinePublicRes>(this) {
            @Override
            protected void onSuccess(MinePublicRes res) {
                // On success, a refresh first sets page to 1 and page then always advances, so
                // after a refresh page is 2 and the next load-more asks for page 2. A failed
                // request leaves page unchanged, so a retry asks for the same page.
                loading = false;
                if (refresh) {
                    page = 1;
                }
                page++;
                // Passes the page's rows, the refresh flag and pageSize to UIUtil.onSuccess,
                // together with the refresh layout, adapter and empty view.
                UIUtil.onSuccess(refresh, swipeRefreshLayout, mAdapter, res.myNoteDTOList, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                loading = false;
                UIUtil.onFailure(refresh, swipeRefreshLayout, mAdapter, emptyView);
            }
        });
    }

    /**
     * Starts a fresh load from page 1 with the empty view in its loading state, unless a request
     * is already running.
     */
    private void initLoad() {
        if (!loading) {
            page = 1;
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            loadData(true);
        }
    }

    /**
     * Requests the page after the last one loaded.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}
