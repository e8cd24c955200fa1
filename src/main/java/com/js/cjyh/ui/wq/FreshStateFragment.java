package com.js.cjyh.ui.wq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicBestGridAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.request.LikeReq;
import com.js.cjyh.request.WqDynamicReq;
import com.js.cjyh.response.WqDynamicRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.List;

/**
 * One feed tab of the 微圈 home: type 0 最新动态, 1 好友动态.
 */
public class FreshStateFragment extends BaseFragment {

    private int type;
    private int pageNo = 1;
    private final int pageSize = 15;
    private TopicBestGridAdapter mAdapter;
    private EmptyLayout emptyView;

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
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WqDynamicRes item = mAdapter.getItem(position);
            if (view.getId() == R.id.dot_layout) {
                like(item);
            } else if (view.getId() == R.id.small_icon) {
                PersonDetailActivity.startActivity(mContext, item.userId);
            } else {
                TopicCommentDetailActivity.startActivity(mContext, item.id);
            }
        });
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(3);
        loadData(true);
    }

    /**
     * true reloads the first page, false appends the next one.
     */
    public void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getMicroDynamic(new WqDynamicReq(pageSize, refresh ? 1 : pageNo, type)),
                new BaseObserver<List<WqDynamicRes>>(mContext, false, false) {
                    @Override
                    protected void onSuccess(List<WqDynamicRes> list) {
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, mAdapter, list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    private void like(WqDynamicRes item) {
        LikeReq req = new LikeReq();
        req.dataId = item.id;
        req.dataType = "WE_CIRCLE";
        req.isEnable = !item.isLike;
        addSubscription(MonitorApi.getInstance().pushLikeOrNot(req), new BaseObserver<Void>(mContext) {
            @Override
            protected void onSuccess(Void data) {
                item.isLike = !item.isLike;
                item.likeCount += item.isLike ? 1 : -1;
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
