/*
 * Lists all topics a page at a time, with two fixed rows placed before the first page, and opens
 * bottom sheets of followed or newest topics. loadData builds each page: a refresh starts a new
 * list with the two fixed rows, while load-more appends server topics only. Tapping a topic row
 * opens TopicDetailActivity. Tapping a button in a fixed row calls showTopicSheet, which fetches
 * up to 50 topics and shows the sheet once they arrive. Follow changes made in the sheet go
 * through careTopic, which redraws the sheet's list.
 */
package com.js.cjyh.ui.wq;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.TopicAdapter;
import com.js.cjyh.adapter.wq.TopicSimpleAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.wq.Topics;
import com.js.cjyh.request.TopicReq;
import com.js.cjyh.response.TopicCareRes;
import com.js.cjyh.response.TopicNewRes;
import com.js.cjyh.response.TopicRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐话题: the topic square. Row 0 holds the 关注的话题 / 最新话题 buttons (each opens a sheet with
 * that list), row 1 the heading, then every topic. 搜索 opens TopicSearchActivity.
 */
public class TopicsActivity extends BaseActivity {

    /**
     * Next page to fetch: set to 2 after a refresh and raised by one after each load-more success.
     */
    private int pageNo = 1;
    private final int pageSize = 15;
    private TopicAdapter mAdapter;
    private EmptyLayout emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topics;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("推荐话题").setBack(View.VISIBLE);
        setAction("搜索");
        tvAction.setOnClickListener(v -> startActivity(new Intent(this, TopicSearchActivity.class)));
        RecyclerView rv = findViewById(R.id.rv);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new TopicAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Topics item = mAdapter.getItem(position);
            // Only topic rows open the detail; the two fixed rows react through their buttons
            // instead.
            if (item.getItemType() == Topics.TYPE_THREE) {
                TopicDetailActivity.startActivity(this, item.id);
            }
        });
        // The followed-topics button opens the followed sheet; any other child view opens the
        // newest sheet.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> showTopicSheet(view.getId() == R.id.care_topic_btn));
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    private TopicReq topicReq(int page, int size) {
        TopicReq req = new TopicReq();
        req.pageNo = page;
        req.pageSize = size;
        // Type 1 for the main list; showTopicSheet overwrites it for the sheets.
        req.type = 1;
        return req;
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getTopics(topicReq(refresh ? 1 : pageNo, pageSize)),
                new BaseObserver<TopicRes>(this, false, false) {
                    @Override
                    protected void onSuccess(TopicRes res) {
                        pageNo = refresh ? 2 : pageNo + 1;
                        List<Topics> list = new ArrayList<>();
                        // Only a refresh adds the fixed rows, so they stay at the top and appear
                        // once.
                        if (refresh) {
                            list.add(new Topics(Topics.TYPE_ONE));
                            list.add(new Topics(Topics.TYPE_TWO));
                        }
                        list.addAll(res.topicList);
                        // The size handed on counts the fixed rows: a refresh with 15 topics gives
                        // 17 rows against a size of 17, just as a load-more of 15 rows is measured
                        // against 15.
                        UIUtil.onSuccess(refresh, mAdapter, list, emptyView, refresh ? pageSize + 2 : pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    /**
     * The followed topics (care) or the newest ones, in a bottom sheet. A newest topic can be
     * followed or unfollowed there.
     */
    private void showTopicSheet(boolean care) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TopicSimpleAdapter adapter = new TopicSimpleAdapter(this, null);
        rv.setAdapter(adapter);
        dialog.setContentView(rv);
        adapter.setOnItemClickListener((a, v, position) -> TopicDetailActivity.startActivity(this, adapter.getItem(position).id));
        // Taps on a row's child view toggle that topic's follow state.
        adapter.setOnItemChildClickListener((a, v, position) -> careTopic(adapter, adapter.getItem(position)));
        // A single request of up to 50 topics; the sheet has no paging.
        TopicReq req = topicReq(1, 50);
        req.type = care ? Topics.TYPE_CARE : Topics.TYPE_NEW;
        if (care) {
            // The dialog is shown only once data arrives, so a failed request never opens an empty
            // sheet.
            addSubscription(MonitorApi.getInstance().getTopicsCare(req), new BaseObserver<TopicCareRes>(this, true) {
                @Override
                protected void onSuccess(TopicCareRes res) {
                    // Copies the topics into a new list for the adapter.
                    adapter.setNewData(new ArrayList<>(res.topicList));
                    dialog.show();
                }
            });
        } else {
            addSubscription(MonitorApi.getInstance().getTopicsNew(req), new BaseObserver<TopicNewRes>(this, true) {
                @Override
                protected void onSuccess(TopicNewRes res) {
                    adapter.setNewData(new ArrayList<>(res.topicList));
                    dialog.show();
                }
            });
        }
    }

    private void careTopic(TopicSimpleAdapter adapter, Topics topic) {
        // Sends -1 for a followed topic and 1 for one not followed.
        addSubscription(MonitorApi.getInstance().cancelOrCareTopic(topic.isAttention ? -1 : 1, topic.id), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                // The topic object in the sheet's list is changed in place, so a full redraw is
                // enough to show the new state.
                topic.isAttention = !topic.isAttention;
                adapter.notifyDataSetChanged();
            }
        });
    }
}
