/*
 * Lists private-message conversations in pages and opens a chat when a row is tapped. initData
 * shows loading, turns load-more off and asks for page 1, while load-more asks for the stored
 * page. page moves forward only on a successful reply, so after a failed fetch the next request
 * repeats the same page.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MinePrivateLetterAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.MinePrivateLetterResponse;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 私信: the conversations; a tap opens the chat.
 */
public class PrivateLetterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private MinePrivateLetterAdapter adapter;
    private EmptyLayout emptyView;
    /**
     * Next page for load-more; a refresh asks for page 1 and, on success, leaves this at 2.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_letter;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("私信").setBack(View.VISIBLE);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Retry from the error view shows the loading state and restarts at page 1.
        emptyView.setErrorClickListener(v -> initData(), null);
        adapter = new MinePrivateLetterAdapter(null);
        adapter.setEmptyView(emptyView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            MinePrivateLetterResponse.ListBean item = adapter.getItem(position);
            // The chat gets both the conversation's id and the other user's id, read from the
            // tapped row.
            ChatActivity.startActivity(this, item.id, item.refUserId);
        });
    }

    @Override
    protected void initData() {
        adapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getPrivateLetter(refresh ? 1 : page, pageSize),
                new BaseObserver<MinePrivateLetterResponse>(this) {
                    @Override
                    protected void onSuccess(MinePrivateLetterResponse res) {
                        if (refresh) page = 1;
                        page++;
                        // The refresh flag goes along with res.list, so the same call serves the
                        // first page and later pages.
                        UIUtil.onSuccess(refresh, adapter, res.list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, adapter, emptyView);
                    }
                });
    }
}
