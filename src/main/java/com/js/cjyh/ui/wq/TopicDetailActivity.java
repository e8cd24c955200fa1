/*
 * Shows a topic header and a paged list of its newest posts, and toggles whether the user follows
 * the topic. initData starts two requests at once, the topic detail and page 1 of posts, so either
 * may arrive first. The detail response is kept in detail, which both the header and the follow
 * toggle read, and the follow button does nothing until it has arrived. After each successful post
 * page, pageNo holds the next page to fetch.
 */
package com.js.cjyh.ui.wq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicBestGridAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.request.WqNewestTopicReq;
import com.js.cjyh.response.TopicDetailRes;
import com.js.cjyh.response.WqDynamicRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.List;

/**
 * A topic: its header with the follow button, then the newest posts under it.
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * Topic id from the intent, used for the detail, follow and post requests.
     */
    private String topicId;
    /**
     * Null until the detail request succeeds; its isAttention flag is flipped locally after each
     * accepted follow change.
     */
    private TopicDetailRes detail;
    private int pageNo = 1;
    private final int pageSize = 15;
    private TopicBestGridAdapter mAdapter;
    private EmptyLayout emptyView;
    private TextView tvCare;

    /**
     * The id travels under "extra_params", the key push messages use too.
     */
    public static void startActivity(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("extra_params", topicId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initExtra() {
        topicId = getIntent().getStringExtra("extra_params");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("话题").setBack(View.VISIBLE);
        tvCare = findViewById(R.id.tv_care);
        tvCare.setOnClickListener(v -> careTopic());
        RecyclerView rv = findViewById(R.id.rv);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Retrying from the empty view reloads the header as well as the posts.
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new TopicBestGridAdapter(this);
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadPosts(false), rv);
        // Taps on child views inside a post row go to FreshStateFragment.onPostTap with that row's
        // item, and what it returns is registered through addSubscription.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                addSubscription(FreshStateFragment.onPostTap(this, view, mAdapter.getItem(position), mAdapter)));
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        addSubscription(MonitorApi.getInstance().getTopicDetail(topicId), new BaseObserver<TopicDetailRes>(this) {
            @Override
            protected void onSuccess(TopicDetailRes res) {
                detail = res;
                setTitle(res.title);
                GlideUtil.loadImageCenterCrop(TopicDetailActivity.this, res.imgUrl, findViewById(R.id.iv_image), R.drawable.holder_large_image, R.drawable.holder_large_image);
                ((TextView) findViewById(R.id.tv_topic_title)).setText(res.title);
                ((TextView) findViewById(R.id.tv_content)).setText(res.content);
                ((TextView) findViewById(R.id.tv_count)).setText(res.participantCount + "人参与 · " + res.activeCount + "条动态 · " + res.photoCount + "张图片");
                // Called only here and after a follow change, both times with detail already set.
                showCare();
            }
        });
        loadPosts(true);
    }

    private void showCare() {
        tvCare.setText(detail.isAttention ? "已关注" : "关注");
        tvCare.setBackgroundResource(detail.isAttention ? R.drawable.care_choose_bg : R.drawable.care_normal_bg);
        tvCare.setTextColor(ContextCompat.getColor(this, detail.isAttention ? R.color.text_disable : R.color.text_blue));
    }

    private void careTopic() {
        // Taps before the detail arrives are dropped, since the current follow state is not known
        // yet.
        if (detail == null) {
            return;
        }
        // Sends -1 when the topic is followed and 1 when it is not.
        addSubscription(MonitorApi.getInstance().cancelOrCareTopic(detail.isAttention ? -1 : 1, topicId), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                // The button changes only after the server accepts; a failed call leaves it as it
                // was.
                detail.isAttention = !detail.isAttention;
                showCare();
            }
        });
    }

    private void loadPosts(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getNewestState(new WqNewestTopicReq(pageSize, refresh ? 1 : pageNo, 0, topicId)),
                new BaseObserver<List<WqDynamicRes>>(this, false, false) {
                    @Override
                    protected void onSuccess(List<WqDynamicRes> list) {
                        // After a refresh the next page is 2; after load-more it grows by one.
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, mAdapter, list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }
}
