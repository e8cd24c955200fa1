/*
 * Lists the user's fans 15 per page. The user can follow a fan back or unfollow, and tapping the
 * avatar opens the fan's page. initData and onLoadMoreRequested both go through loadData with the
 * shared page counter. careOrCancel sends the follow change and flips the item's attention flag
 * once the server agrees.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.CareAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.MineFansRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.wq.PersonDetailActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.List;

/**
 * 我的粉丝: follow back or open the fan's page.
 */
public class FansActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private CareAdapter adapter;
    private EmptyLayout emptyView;
    /**
     * The next page for load-more. It becomes 2 after each refresh and goes up by one after each
     * successful load-more.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的粉丝").setBack(View.VISIBLE);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initData(), null);
        adapter = new CareAdapter(this, null);
        adapter.setEmptyView(emptyView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Child clicks are told apart by view id. R.id.image opens the person page with the fan's
        // id, and R.id.care_tx toggles following; other child views do nothing.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MineFansRes item = (MineFansRes) a.getItem(position);
            if (view.getId() == R.id.image) {
                PersonDetailActivity.startActivity(this, item.id);
            } else if (view.getId() == R.id.care_tx) {
                careOrCancel(item, position);
            }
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

    private void careOrCancel(MineFansRes item, int position) {
        // The action comes from the current flag: attention true sends 0 and false sends 1, both
        // with the fan's id.
        addSubscription(MonitorApi.getInstance().cancelOrCare(item.attention ? 0 : 1, item.id), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                // The flag flips only on success, and only that row is redrawn, using the position
                // captured at click time.
                item.attention = !item.attention;
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getMineFans(refresh ? 1 : page, pageSize),
                new BaseObserver<List<MineFansRes>>(this) {
                    @Override
                    protected void onSuccess(List<MineFansRes> list) {
                        // A refresh asks for page 1 and leaves page at 2. A failure leaves page as
                        // it was.
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, adapter, list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, adapter, emptyView);
                    }
                });
    }
}
