/*
 * Fills one feed tab with paged posts of the type given to newInstance: page 1 on initData,
 * further pages on load-more. pageNo only moves after a success. The static onPostTap holds the
 * tap handling for post rows and is also used by HotTodayActivity. It either opens a screen, or
 * sends a like request and, on success, edits the tapped item in place and redraws the list.
 */
package com.js.cjyh.ui.wq;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicBestGridAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.wq.TopicGrid;
import com.js.cjyh.request.LikeReq;
import com.js.cjyh.request.WqDynamicReq;
import com.js.cjyh.response.WqDynamicRes;
import com.js.cjyh.rx.RxHelper;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * One feed tab of the 微圈 home: type 0 最新动态, 1 好友动态.
 */
public class FreshStateFragment extends BaseFragment {

    private int type;
    private int pageNo = 1;
    private final int pageSize = 15;
    private TopicBestGridAdapter mAdapter;
    private EmptyLayout emptyView;

    /**
     * The only place the type argument is set. initExtra reads it from the arguments, so a
     * fragment built another way would find no arguments.
     */
    public static FreshStateFragment newInstance(int type) {
        FreshStateFragment fragment = new FreshStateFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fresh_state;
    }

    @Override
    protected void initExtra() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        emptyView = (EmptyLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new TopicBestGridAdapter(mContext);
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        // The returned Disposable is added even for taps that only open a screen, since onPostTap
        // then returns one that is already disposed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                addSubscription(onPostTap(mContext, view, mAdapter.getItem(position), mAdapter)));
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    /**
     * true reloads the first page, false appends the next one.
     */
    public void loadData(boolean refresh) {
        // WqDynamicReq takes pageSize first, then the page (1 on refresh, else pageNo), then the
        // tab type.
        addSubscription(MonitorApi.getInstance().getMicroDynamic(new WqDynamicReq(pageSize, refresh ? 1 : pageNo, type)),
                new BaseObserver<List<WqDynamicRes>>(mContext, false, false) {
                    @Override
                    protected void onSuccess(List<WqDynamicRes> list) {
                        // For example, a refresh leaves pageNo at 2; a following load-more asks
                        // for page 2 and leaves it at 3.
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, mAdapter, list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    /**
     * A post row's taps, for every list of posts: the like button likes or unlikes the post (the
     * row then shows the new count), the avatar opens the poster's page, the rest opens the post.
     * Returns the like request for the screen to dispose of.
     */
    static Disposable onPostTap(Activity activity, View view, TopicGrid item, BaseQuickAdapter<?, ?> adapter) {
        // The avatar check comes first. Any other child view except the like area opens the post.
        if (view.getId() == R.id.small_icon) {
            PersonDetailActivity.startActivity(activity, item.userId);
        } else if (view.getId() != R.id.dot_layout) {
            TopicCommentDetailActivity.startActivity(activity, item.id);
        } else {
            LikeReq req = new LikeReq();
            req.dataId = item.id;
            req.dataType = "WE_CIRCLE";
            // isEnable is the state wanted after the request: true likes a post not yet liked,
            // false unlikes a liked one.
            req.isEnable = !item.isLike;
            return MonitorApi.getInstance().pushLikeOrNot(req).compose(RxHelper.ioMain()).subscribeWith(new BaseObserver<Void>(activity) {
                @Override
                protected void onSuccess(Void data) {
                    // The item changes only after the server accepts. For example, an unliked post
                    // with likeCount 5 becomes liked with 6, and unliking it again brings it back
                    // to 5.
                    item.isLike = !item.isLike;
                    item.likeCount += item.isLike ? 1 : -1;
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Both navigation branches reach here, so callers always get a non-null Disposable to add.
        return Disposables.disposed();
    }
}
