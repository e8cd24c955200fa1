/*
 * Lists, page by page, the users who liked one post, using the title and postId passed to
 * startActivity. initData shows the loading view and asks for page 1, and scrolling to the end
 * asks for the next page through the adapter's load-more listener. Both paths share loadData and
 * the pageNo counter. The empty view doubles as the retry button, which restarts from page 1.
 */
package com.js.cjyh.ui.wq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.wq.CaredPerson;
import com.js.cjyh.response.WqLikesRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * The users who liked a post; a tap opens the user's home page.
 */
public class CarePersonListActivity extends BaseActivity {

    private String title;
    private String postId;
    /**
     * Next page to request on load-more. It only advances after a successful response, so a failed
     * page is asked for again.
     */
    private int pageNo = 1;
    private final int pageSize = 15;
    private BaseQuickAdapter<CaredPerson, BaseViewHolder> mAdapter;
    private EmptyLayout emptyView;

    public static void startActivity(Context context, String title, String postId) {
        Intent intent = new Intent(context, CarePersonListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("postId", postId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_care_person_list;
    }

    @Override
    protected void initExtra() {
        title = getIntent().getStringExtra("title");
        postId = getIntent().getStringExtra("postId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(title).setBack(View.VISIBLE);
        RecyclerView rv = findViewById(R.id.rv);
        // Inflated without a parent because the adapter hosts it as its empty view. A tap on its
        // error state reruns initData.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new BaseQuickAdapter<CaredPerson, BaseViewHolder>(R.layout.item_mine_care) {
            @Override
            protected void convert(BaseViewHolder helper, CaredPerson item) {
                GlideUtil.loadImageCircleCenterCrop(mContext, item.headUrl, helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                // Each row shows the liker's avatar, name, rank as "等级" plus the number, rank name
                // and sign. setGone with false hides the care_tx view in this list.
                helper.setText(R.id.name, item.nickname)
                        .setText(R.id.level, "等级" + item.rank)
                        .setText(R.id.level_name, item.rankName)
                        .setText(R.id.sub_title, item.sign)
                        .setGone(R.id.care_tx, false);
            }
        };
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        // The tapped row's id is passed as the user id of the profile to open.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                PersonDetailActivity.startActivity(this, mAdapter.getItem(position).id));
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // A refresh always asks for page 1, whatever pageNo holds.
        addSubscription(MonitorApi.getInstance().getLikes(refresh ? 1 : pageNo, pageSize, postId),
                new BaseObserver<WqLikesRes>(this, false, false) {
                    @Override
                    protected void onSuccess(WqLikesRes res) {
                        // After page 1 the next request is page 2; after a load-more of page 2 it
                        // becomes 3, and so on. UIUtil.onSuccess receives pageSize along with the
                        // list and the refresh flag.
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, mAdapter, res.likesList, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }
}
