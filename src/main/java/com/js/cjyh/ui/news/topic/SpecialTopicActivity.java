/*
 * Loads the topic detail first and requests the first comment page only from its success handler,
 * so the header is filled before comments appear below it in the same RecyclerView. SpecialHeader
 * becomes the adapter's header row and is also handed the list, its layout manager and two views
 * from the activity layout. Comment paging is tracked in pageNo. EventBus CommentEvents of type
 * "customize" reload the comments from page 1; registration in initViews is paired with
 * unregistration in onDestroy.
 */
package com.js.cjyh.ui.news.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsCommentAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.CommentEvent;
import com.js.cjyh.request.ReplyReq;
import com.js.cjyh.response.CommentListRes;
import com.js.cjyh.response.SpecialRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.news.detail.CommentActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.header.SpecialHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A special topic (extra "id"): the header with its columns and news, then its comments. The
 * column tabs stick under the title bar once the tag grid scrolls away.
 */
public class SpecialTopicActivity extends BaseActivity {

    /**
     * Rows requested per comment page; also passed to UIUtil.onSuccess with each page.
     */
    private static final int PAGE_SIZE = 15;

    private String id;
    private SpecialHeader header;
    private NewsCommentAdapter adapter;
    /**
     * Next comment page to request for load-more; a successful refresh sets it to 2 after loading
     * page 1.
     */
    private int pageNo = 1;

    public static void show(Context context, String id) {
        context.startActivity(new Intent(context, SpecialTopicActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_topic;
    }

    @Override
    protected void initExtra() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("专题").setBack(View.VISIBLE);
        // Paired with the unregister call in onDestroy, so onCommentEvent is only delivered while
        // the activity exists.
        EventBus.getDefault().register(this);
        RecyclerView rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        header = new SpecialHeader(this);
        header.setRecyclerView(rv);
        // Both views come from the activity layout, not from the header row itself.
        header.setSlidingTabLayout(findViewById(R.id.tab_layout));
        header.setSlidingMenu(findViewById(R.id.ll_sliding));
        header.setLinearLayoutManager(layoutManager);
        // Starts with no comments; they arrive only through loadComments.
        adapter = new NewsCommentAdapter(null);
        adapter.addHeaderView(header);
        rv.setAdapter(adapter);
        // Load-more always asks for the page held in pageNo, never page 1.
        adapter.setOnLoadMoreListener(() -> loadComments(false), rv);
        findViewById(R.id.tv_write_comment).setOnClickListener(v -> {
            ReplyReq req = new ReplyReq();
            // "customize" is the data type used for this topic's comments, the same string
            // loadComments sends and onCommentEvent matches.
            req.dataType = "customize";
            req.dataId = id;
            CommentActivity.show(this, req);
        });
    }

    @Override
    protected void initData() {
        addSubscription(MonitorApi.getInstance().getSpecialDetail(id), new BaseObserver<SpecialRes>(this, true) {
            @Override
            protected void onSuccess(SpecialRes data) {
                setTitle(data.getTitle());
                header.loadData(data);
                // Comments are requested only after the detail succeeds, so a failed detail
                // request leaves the comment list unloaded.
                loadComments(true);
            }
        });
    }

    /**
     * Example: a refresh requests page 1 and leaves pageNo at 2, and two successful load-mores
     * then request pages 2 and 3, leaving it at 4. pageNo moves only in onSuccess, so a failed
     * load-more asks for the same page next time.
     */
    private void loadComments(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getComments(refresh ? 1 : pageNo, PAGE_SIZE, id, "customize"),
                new BaseObserver<CommentListRes>(this, false, false) {
                    @Override
                    protected void onSuccess(CommentListRes res) {
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, adapter, res.getList(), null, PAGE_SIZE);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, adapter, null);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        // Events with any other data type are ignored; a matching event reloads the comments from
        // page 1.
        if ("customize".equals(event.dateType)) {
            loadComments(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
