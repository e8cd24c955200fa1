/*
 * Shows a paged list of system messages from MonitorApi.getSysMessage, with pull-to-refresh and
 * scroll-to-load-more. initViews builds the layout manager, the empty view and the adapter, and
 * then initData starts the first load. Every load goes through loadData, whose observer passes the
 * result to UIUtil. The loading flag is shared by the first-load, retry and pull-to-refresh paths,
 * so none of them starts a second request while one is running. pageNo holds the next page to
 * request.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineMessageAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.mine.MineMessage;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * instructions：系统消息
 */
public class SysMessageFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private EmptyLayout emptyView;
    private MineMessageAdapter adapter;
    /**
     * Next page for load-more to request. A refresh always fetches page 1 and then leaves this at
     * 2.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private boolean loading = false;//保证不重复调用loadData()

    public static SysMessageFragment getInstance() {
        return new SysMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Inflated against the RecyclerView's parent without attaching, so it gets that parent's
        // layout params but appears only through the adapter.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        adapter = new MineMessageAdapter(null);
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loadData(false), rv);

        emptyView.setErrorClickListener(view -> initLoad(), null);

        // While a request is running, a pull only ends the refresh indicator through UIUtil
        // instead of starting a second request. Otherwise load-more is turned off so it cannot
        // overlap the refresh.
        swipeLayout.setOnRefreshListener(() -> {
            if (!loading) {//保证不重复调用loadData()
                adapter.setEnableLoadMore(false);
                loadData(true);
            } else {
                UIUtil.setSwipeRefreshLoadedState(swipeLayout);
            }
        });
    }

    private void initLoad() {
        if (!loading) {
            pageNo = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            adapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            // Clearing the items leaves the adapter empty, so the empty view shows its LOADING
            // state during the first fetch.
            adapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(boolean refresh) {
        // Set before the request and cleared in both callbacks, so a failed request does not leave
        // refresh and retry blocked.
        loading = true;
        BaseObserver<MineMessage> observer = new BaseObserver<MineMessage>(getActivity(), false, true) {
            @Override
            protected void onSuccess(MineMessage res) {
                MLog.i("系统消息列表：" + GsonUtil.toJson(res));
                loading = false;
                // Example: a refresh fetches page 1 and pageNo becomes 1, then 2. The next
                // load-more fetches page 2 and leaves pageNo at 3. A failed load-more leaves
                // pageNo unchanged, so the same page is requested again.
                if (refresh) pageNo = 1;
                pageNo++;
                UIUtil.onSuccess(refresh, swipeLayout, adapter, res.list, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, adapter, emptyView);
            }
        };
        addSubscription(MonitorApi.getInstance().getSysMessage(refresh ? 1 : pageNo, pageSize), observer);
    }
}
