/*
 * Shows a paged list of comment items from MonitorApi.getToMeComment, with scroll-to-load-more and
 * an empty view that retries when tapped. initViews sets the title and builds the adapter, and
 * then initData runs the first load. Load-more requests arrive through onLoadMoreRequested. Both
 * paths end in loadData, whose observer passes results or errors to UIUtil. Tapping an item's news
 * block opens the video or article detail screen for that item's data id.
 */
package com.js.cjyh.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.ToMeCommentAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.ToMeCommentRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;
import com.js.cjyh.ui.news.detail.NewsVideoDetailActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

public class ToMeCommentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ToMeCommentAdapter adapter;
    private EmptyLayout emptyView;
    /**
     * Next page for load-more to request. Every successful refresh resets it to 2, since a refresh
     * always fetches page 1.
     */
    private int page = 1;
    private int pageSize = 15;

    public static void show(Context context) {
        UIUtil.redirectTo(context, ToMeCommentActivity.class);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tome_comment;
    }

    @Override
    protected void initViews(Bundle bundle) {
        setTitle("评论")
                .setBack(View.VISIBLE);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // Inflated with no parent, so it takes no layout params from the list. The adapter shows
        // it when there are no items.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(view -> initLoad(), null);

        adapter = new ToMeCommentAdapter(null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The item is fetched by position, and the click is ignored when the adapter returns
            // null.
            ToMeCommentRes.ListBean item = (ToMeCommentRes.ListBean) adapter1.getItem(position);
            if (item == null) return;
            if (view.getId() == R.id.tv_nick_name || view.getId() == R.id.iv_header) {
                //点击头像或昵称
            } else if (view.getId() == R.id.lLayout_news_info) {
                //点击新闻
                //根据视频链接判断是否是视频
                ToMeCommentRes.ListBean.VideosDTOBean videosDTO = item.getVideosDTO();
                // A non-null videosDTO with a non-empty URL opens NewsVideoDetailActivity. A null
                // videosDTO or an empty URL falls back to NewsDetailActivity. Both are opened with
                // the item's data id.
                if (videosDTO != null && !TextUtils.isEmpty(videosDTO.getVideoUrl())) {
                    NewsVideoDetailActivity.show(this, item.getDataId());
                } else {
                    NewsDetailActivity.show(this, item.getDataId());
                }
            }
        });
    }

    private void initLoad() {
        // Used for the first load and as the retry from the empty view's error click. Load-more is
        // off and the empty view shows LOADING until page 1 returns.
        adapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        // A refresh asks for page 1 whatever page holds, and a load-more asks for the current
        // value of page.
        addSubscription(MonitorApi.getInstance().getToMeComment(refresh ? 1 : page, pageSize),
                new BaseObserver<ToMeCommentRes>(this) {
                    @Override
                    protected void onSuccess(ToMeCommentRes res) {
                        MLog.i("ToMeCommentRes:" + GsonUtil.objectToJson(res));
                        // Example: a refresh fetches page 1 and leaves page at 2. A load-more then
                        // fetches 2 and leaves 3. On failure page is untouched, so the next
                        // attempt repeats the same page.
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, adapter, res.getList(), emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        // The base observer's failure handling runs first. Then UIUtil updates the
                        // adapter and the empty view depending on whether this was a refresh.
                        super.onFailure(e, code);
                        UIUtil.onFailure(refresh, adapter, emptyView);
                    }
                });
    }
}
