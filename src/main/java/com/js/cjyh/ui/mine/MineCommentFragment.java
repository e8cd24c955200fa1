/*
 * Shows the signed-in user's own comments as a paged list, either on news items or on topic posts
 * depending on the integer type passed to newInstance. initExtra reads that type from the
 * arguments, initViews builds the adapter, empty view and click handlers, and initData starts the
 * first load. initLoad dereferences mAdapter and emptyView, so initAdapter must already have run.
 * loadData serves the first load, the retry from the error view and the adapter's load-more
 * callback, and it advances the page counter only on success. Deleting a comment removes its row
 * locally once the server call succeeds.
 */
package com.js.cjyh.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.CommentAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.MineCommentRes;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.wq.PersonDetailActivity;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.widget.EmptyLayout;

public class MineCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the comment type and initExtra reads it back.
     */
    private static final String COMMENT_TYPE = "care_type";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CommentAdapter mAdapter;
    private EmptyLayout emptyView;
    /**
     * Next page to request on load-more; it starts at 1 and is bumped after each successful
     * response, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Page size sent with every request and also handed to UIUtil.onSuccess along with each result
     * list.
     */
    private int pageSize = 15;

    /**
     * Compared against MineCommentActivity.NEWS_TYPE; any other value takes the microList branch
     * in loadData. It stays 0 when no arguments were set.
     */
    private int mCommentType;

    public static MineCommentFragment newInstance(int commentType) {

        MineCommentFragment fragment = new MineCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COMMENT_TYPE, commentType);
        fragment.setArguments(bundle);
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
    protected void initExtra() {
        if (getArguments() != null) {
            mCommentType = getArguments().getInt(COMMENT_TYPE);
        }
    }

    private void initAdapter() {
        // Tapping the error state reruns initLoad, which starts again from page 1.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        // Starts with no data; rows arrive through UIUtil.onSuccess after each request.
        mAdapter = new CommentAdapter(null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The item is captured here so the delete callback below still has the comment id
                // to send after the dialog closes.
                final MineCommentRes.ListBean bean = (MineCommentRes.ListBean) adapter.getItem(position);
                if (view.getId() == R.id.iv_menu) {
                    DialogHelper.getConfirmDialog(getActivity(), "是否确定删除该评论", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete request runs only after the user confirms. The row is
                            // removed from the adapter's list only when the server reports
                            // success, so a failed call leaves the list as it was.
                            addSubscription(MonitorApi.getInstance().delComment(bean.id), new BaseObserver<Void>(MineCommentFragment.this.getActivity(), true) {
                                @Override
                                protected void onSuccess(Void aVoid) {
                                    adapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }
                            });
                        }
                    }, null).show();
                }
                // Both the avatar and the nickname open the commenter's profile; this check is
                // separate from the delete-menu check above.
                if (view.getId() == R.id.iv_header || view.getId() == R.id.tv_nick_name) {//查看个人主页
                    PersonDetailActivity.startActivity(getActivity(), bean.userId);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineCommentRes.ListBean item = (MineCommentRes.ListBean) adapter.getItem(position);
                // A news comment opens its linked news item only when the response carried one,
                // and a topic comment opens the comment detail by detailId. Any other type ignores
                // the tap.
                if (mCommentType == MineCommentActivity.NEWS_TYPE) {
                    NewsRes newsRes = item.newsList;
                    if (newsRes != null) {
                        NewsHelper.showNews(getActivity(), newsRes);
                    }
                } else if (mCommentType == MineCommentActivity.WEI_QUANG_TYPE) {
                    TopicCommentDetailActivity.startActivity(getActivity(), item.detailId);
                }
            }
        });
    }

    private void initLoad() {
        // Load-more is switched off while the first page loads, so a scroll cannot start a second,
        // overlapping request.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);

        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        // A refresh always asks for page 1, whatever the counter holds.
        addSubscription(MonitorApi.getInstance().getComment(isRefresh ? 1 : page, pageSize), new BaseObserver<MineCommentRes>(getActivity()) {
            @Override
            protected void onSuccess(MineCommentRes mineCommentRes) {
                // Trace: a refresh succeeds, page is reset to 1 and then incremented to 2; the
                // next load-more asks for page 2 and leaves page at 3.
                if (isRefresh) {
                    page = 1;
                }
                page++;
                // The adapter is told which type it is showing before it gets the rows, and the
                // list taken from the response depends on the type: infoList for news, microList
                // otherwise.
                if (mCommentType == MineCommentActivity.NEWS_TYPE) {
                    mAdapter.setCommentType(MineCommentActivity.NEWS_TYPE);
                    UIUtil.onSuccess(isRefresh, mAdapter, mineCommentRes.infoList, emptyView, pageSize);

                } else {
                    mAdapter.setCommentType(MineCommentActivity.WEI_QUANG_TYPE);
                    UIUtil.onSuccess(isRefresh, mAdapter, mineCommentRes.microList, emptyView, pageSize);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // Keeps the base observer's handling before the list and empty view are updated
                // for the failed refresh or load-more.
                super.onFailure(e, code);
                UIUtil.onFailure(isRefresh, mAdapter, emptyView);

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page stored in page, not page 1.
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_comment;
    }
}
