/*
 * Lists questions in pages and opens a question's detail on tap. initData shows the loading view
 * and requests page 1, and load-more requests the stored pageNo. loadData advances pageNo only
 * when a page arrives, so a failed load-more asks for the same page again. A tap on the empty
 * view's error state restarts from page 1.
 */
package com.js.cjyh.ui.wq;

import android.app.Activity;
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
import com.js.cjyh.model.mine.QaBean;
import com.js.cjyh.response.WqQuestionListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 问答: the question list; a tap opens the question.
 */
public class QaActivity extends BaseActivity {

    private int pageNo = 1;
    private final int pageSize = 15;
    private BaseQuickAdapter<QaBean, BaseViewHolder> mAdapter;
    private EmptyLayout emptyView;

    /**
     * Takes no extras, so initExtra has nothing to read.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, QaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("问答").setBack(View.VISIBLE);
        RecyclerView rv = findViewById(R.id.rv);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new BaseQuickAdapter<QaBean, BaseViewHolder>(R.layout.item_wq_qa) {
            @Override
            protected void convert(BaseViewHolder helper, QaBean item) {
                // Each row loads the question's image cropped to fill and the author's avatar
                // cropped to a circle, using holder_small_image for both drawable arguments.
                GlideUtil.loadImageCenterCrop(mContext, item.imgUrl, helper.getView(R.id.wd_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.doctor_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                // questionCount is turned into a String because BaseViewHolder's setText with an
                // int argument treats it as a string resource id.
                helper.setText(R.id.title, item.title)
                        .setText(R.id.doctor_name, item.nickname)
                        .setText(R.id.doctor_title, item.userJob)
                        .setText(R.id.question_count, String.valueOf(item.questionCount));
            }
        };
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        // QaDetailActivity.show receives the tapped item's id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> QaDetailActivity.show(this, mAdapter.getItem(position).id));
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // Page 1 on refresh, else pageNo. The response's questionList fills the adapter.
        addSubscription(MonitorApi.getInstance().getQuestionList(refresh ? 1 : pageNo, pageSize),
                new BaseObserver<WqQuestionListRes>(this, false, false) {
                    @Override
                    protected void onSuccess(WqQuestionListRes res) {
                        // For example, a refresh sets pageNo to 2; the next load-more requests
                        // page 2 and sets it to 3.
                        pageNo = refresh ? 2 : pageNo + 1;
                        UIUtil.onSuccess(refresh, mAdapter, res.questionList, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        // A failure leaves pageNo as it was. UIUtil.onFailure gets the refresh
                        // flag, which tells a first load from a load-more.
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }
}
