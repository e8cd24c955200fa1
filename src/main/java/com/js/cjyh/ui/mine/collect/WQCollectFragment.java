/*
 * Lists the user's collected circle posts page by page, with pull-to-refresh, load-more and a tap
 * that opens the post's comment detail screen. All requests go through loadData, which asks for
 * page 1 when fresh and for pageNo otherwise. The loading flag stops initLoad and onRefresh from
 * overlapping a running request. On success pageNo moves forward and the post list goes to
 * UIUtil.onSuccess with pageSize; on failure pageNo stays put, so the same page is asked for
 * again. Tapping the empty layout in its error state restarts with initLoad.
 */
package com.js.cjyh.ui.mine.collect;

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
import com.js.cjyh.adapter.collect.WQCollectAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.CollectListRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 类描述：收藏 圈子
 */
public class WQCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private EmptyLayout emptyView;

    private WQCollectAdapter adapter;

    /**
     * Page for the next load-more. After the first fresh load it is 2, and each successful
     * load-more adds one, so the third load asks for page 3.
     */
    private int pageNo = 1;

    private int pageSize = 15; //每页显示条数

    /**
     * Set when loadData sends a request and cleared in either callback.
     */
    private boolean loading = false;

    public static WQCollectFragment getInstance() {
        return new WQCollectFragment();
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // Created unattached, using the RecyclerView's parent only for layout parameters, and
        // given to the adapter to show while the list is empty.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);

        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new WQCollectAdapter(getActivity());
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loadData(false), rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are CollectListRes.PostListBean items, and only the post id is passed on to
                // the detail screen.
                CollectListRes.PostListBean item = (CollectListRes.PostListBean) adapter.getItem(position);
                TopicCommentDetailActivity.startActivity(getActivity(), item.getId());
            }
        });
        emptyView.setErrorClickListener(view -> {
            initLoad();
        }, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            adapter.setEnableLoadMore(false);
            loadData(true);
        } else {
            // While a request is in flight, a pull only resets the swipe indicator.
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }

    private void initLoad() {
        if (!loading) {
            // Starts over from the first page: the old rows are dropped, swipe and load-more are
            // disabled, and the empty layout shows loading until the response arrives.
            pageNo = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            adapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.LOADING);
            adapter.setNewData(null);
            loadData(true);
        }
    }

    /**
     * 获取收藏列表
     *
     * @param fresh 是否刷新
     */
    private void loadData(boolean fresh) {
        loading = true;
        BaseObserver observer = new BaseObserver<CollectListRes>(getActivity(), false, true) {
            @Override
            protected void onSuccess(CollectListRes response) {
                loading = false;
                // Resetting before the increment makes pageNo 2 after every fresh load, however
                // far paging had gone.
                if (fresh) {
                    pageNo = 1;
                }
                pageNo++;
                UIUtil.onSuccess(fresh, swipeLayout, adapter, response.getPostList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(fresh, swipeLayout, adapter, emptyView);
            }
        };
        // "WE_CIRCLE" picks circle posts from the same collect-list call used for news, and the
        // posts are read from getPostList.
        addSubscription(MonitorApi.getInstance().getCollectList(fresh ? 1 : pageNo, pageSize, "WE_CIRCLE"), observer);
    }
}
