/*
 * Shows one question's thread in a paged list and lets the user post a follow-up or ask for more
 * answers. initExtra reads the question id, initViews wires the send button, the action button and
 * the list, and initData starts the first page. All three requests go through MonitorApi with that
 * id. loadData and its load-more callback share pageNo, which after every success holds the next
 * page to fetch. A successful follow-up clears the input and reloads from page 1.
 */
package com.js.cjyh.ui.wq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.wq.QuestionDetailAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.request.ApplyExportReq;
import com.js.cjyh.response.WqQuestionDetailRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * A question with its asks and replies. The user can ask a follow-up (我来追问) and ask the expert
 * to go on answering (申请回答, the action button).
 */
public class QaDetailActivity extends BaseActivity {

    /**
     * Question id from the intent, sent with the detail, follow-up and apply requests; null if the
     * starter passed none.
     */
    private String id;
    /**
     * Next page for load-more; a refresh ignores it and asks for page 1.
     */
    private int pageNo = 1;
    private final int pageSize = 15;
    private QuestionDetailAdapter mAdapter;
    private EmptyLayout emptyView;
    private TextView tvQaTitle;
    private EditText etContent;

    /**
     * The id travels under "extra_params", the key push messages use too.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, QaDetailActivity.class);
        intent.putExtra("extra_params", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_detail;
    }

    @Override
    protected void initExtra() {
        id = getIntent().getStringExtra("extra_params");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("问答详情").setBack(View.VISIBLE);
        setAction("申请回答");
        tvAction.setOnClickListener(v -> applyExport());
        tvQaTitle = findViewById(R.id.tv_qa_title);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_send).setOnClickListener(v -> pushAsk());
        RecyclerView rv = findViewById(R.id.rv);
        // Built without a parent so it can be handed to the adapter as its empty view; tapping its
        // error state runs initData again.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        mAdapter = new QuestionDetailAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Load-more asks for pageNo, never page 1.
        mAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
    }

    @Override
    protected void initData() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getQuestionDetail(refresh ? 1 : pageNo, pageSize, id),
                new BaseObserver<WqQuestionDetailRes>(this, false, false) {
                    @Override
                    protected void onSuccess(WqQuestionDetailRes res) {
                        // After a refresh page 1 is shown, so the next is 2; after load-more
                        // fetches, say, page 3, pageNo becomes 4. It only advances on success, so
                        // a failed page is asked for again.
                        pageNo = refresh ? 2 : pageNo + 1;
                        // The title is set again from every page's response, load-more pages
                        // included.
                        tvQaTitle.setText(res.title);
                        UIUtil.onSuccess(refresh, mAdapter, res.itemDetailSo, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    private void pushAsk() {
        String content = etContent.getText().toString();
        // Only zero-length text is refused; text made of spaces alone is still sent.
        if (TextUtils.isEmpty(content)) {
            CToast.showShort(this, "请输入追问内容");
            return;
        }
        addSubscription(MonitorApi.getInstance().pushAsk(id, content), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(QaDetailActivity.this, "追问成功");
                etContent.setText("");
                // Reloads from page 1 so the list restarts with the current thread; this also
                // resets pageNo to 2.
                loadData(true);
            }
        });
    }

    private void applyExport() {
        ApplyExportReq req = new ApplyExportReq();
        req.questionId = id;
        addSubscription(MonitorApi.getInstance().applyExport(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(QaDetailActivity.this, "申请已提交");
            }
        });
    }
}
