/*
 * Shows topic search results for text pushed in from outside through textChanged. It requests
 * pages of 15 through MonitorApi and hands each result to UIUtil, which fills the adapter and the
 * empty view. The starting text comes from the arguments bundle built by newInstance. initData
 * only resets the loading state and sends no request. Load-more requests come from the adapter and
 * use a page counter that advances only after a success.
 */
package com.js.cjyh.ui.wq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicSimpleAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.request.TopicReq;
import com.js.cjyh.response.TopicSearchRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 搜索话题
 */
public class TopicSearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private EmptyLayout emptyView;
    private TopicSimpleAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Next page to ask for on load-more; a successful refresh sets it to 2.
     */
    private int page = 1;
    private int pageSize = 15;
    private String mSearchTx;
    private static final String ARG_SEARCH_TX = "param1";

    public TopicSearchFragment() {
    }

    public static TopicSearchFragment newInstance(String searchTx) {
        TopicSearchFragment fragment = new TopicSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TX, searchTx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_search;
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mSearchTx = getArguments().getString(ARG_SEARCH_TX);
        }
    }


    public void textChanged(String searchTx) {
        // For empty text, a null list is reported as a refresh success, so the adapter and empty
        // view show no results and no request is sent.
        if (TextUtils.isEmpty(searchTx)){
            UIUtil.onSuccess(true,mAdapter,null,emptyView,pageSize);
            return;
        }
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        mSearchTx = searchTx;
        loadData(true);
    }

    private void loadData(boolean refresh) {
        TopicReq topicReq = new TopicReq();
        // A refresh always asks for page 1, whatever the value of page.
        topicReq.pageNo = refresh ? 1 : page;
        topicReq.pageSize = pageSize;
        topicReq.type = 3;
        topicReq.title = mSearchTx;
        addSubscription(MonitorApi.getInstance().getTopicsSearch(topicReq),
                new BaseObserver<TopicSearchRes>(getActivity()) {
                    @Override
                    protected void onSuccess(TopicSearchRes data) {
                        // Example: a refresh success sets page to 1 and then 2. The next load-more
                        // asks for page 2, and its success makes page 3. A failure leaves page
                        // unchanged, so a retry asks for the same page.
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, mAdapter, data.topicList, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        super.onFailure(e, code);
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    private void initAdapter() {
        // Inflated without a parent because the adapter hosts it as its empty view. Tapping its
        // error state calls initLoad.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initLoad(), null);
        mAdapter = new TopicSimpleAdapter(getContext(), null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's position is used directly as the item index through getItem.
            TopicSearchRes.TopicNew topicNew = (TopicSearchRes.TopicNew) adapter.getItem(position);
            TopicDetailActivity.startActivity(getActivity(), topicNew.id);
        });
    }

    /**
     * Disables load-more and sets the empty view to type 0; no request is sent here.
     */
    private void initLoad() {
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(0);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

}
