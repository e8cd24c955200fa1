/*
 * Shows the signed-in user's level header and paged experience history on tab 0, and rule pages on
 * tabs 1 and 2. Two requests start together in initData: the paged award list, whose first page
 * also fills the avatar, level and missing-experience text, and the rule data, kept in ruleRes.
 * showTab swaps between the list and the rule frame, and puts a MineLevelRuleFragment in the frame
 * only once ruleRes is known. When the rules arrive, showTab runs again for the current tab, so a
 * rule tab chosen early still fills in.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.MineLevelAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.MineLevelRes;
import com.js.cjyh.response.MineRuleRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

/**
 * 我的等级: the level, the experience history, and the two rule pages (tab positions 1 and 2 are
 * MineLevelRuleFragment's rule types).
 */
public class MineLevelActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView ivHead;
    private TextView tvLevel;
    private TextView tvExp;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private View flRule;
    private MineLevelAdapter adapter;
    private EmptyLayout emptyView;
    /**
     * Null until the rule request succeeds; while it is null, tabs 1 and 2 show an empty rule
     * frame.
     */
    private MineRuleRes ruleRes;
    /**
     * Next list page to request; a refresh asks for page 1, and on success this is reset to 1 and
     * then moved to 2.
     */
    private int page = 1;
    private int pageSize = 15;

    public static void startActivity(Activity activity) {
        // Signed-out users get the login screen for a result instead of this page.
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        activity.startActivity(new Intent(activity, MineLevelActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_level;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的等级").setBack(View.VISIBLE);
        ivHead = findViewById(R.id.iv_head);
        tvLevel = findViewById(R.id.tv_level);
        tvExp = findViewById(R.id.tv_exp);
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);
        flRule = findViewById(R.id.fl_rule);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Retry reloads only the experience list; the rule data is fetched once, in initData.
        emptyView.setErrorClickListener(v -> loadFirst(), null);
        adapter = new MineLevelAdapter(null);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Tab order matters: showTab treats position 0 as the list and hands positions 1 and 2 to
        // the fragment.
        tabLayout.addTab(tabLayout.newTab().setText("经验明细"));
        tabLayout.addTab(tabLayout.newTab().setText("经验规则"));
        tabLayout.addTab(tabLayout.newTab().setText("等级介绍"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing; only a change of tab calls showTab.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        loadFirst();
        addSubscription(MonitorApi.getInstance().getMineRule(), new BaseObserver<MineRuleRes>(this) {
            @Override
            protected void onSuccess(MineRuleRes res) {
                ruleRes = res;
                // Uses whichever tab is selected when the rules come back; on tab 0 this only sets
                // visibility again.
                showTab(tabLayout.getSelectedTabPosition());
            }
        });
    }

    private void showTab(int position) {
        recyclerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        flRule.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (position > 0 && ruleRes != null) {
            // Each rule-tab selection replaces the old fragment with a fresh one;
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // has been saved, at the cost of that change not being kept in saved state.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_rule, MineLevelRuleFragment.newInstance(position, ruleRes))
                    .commitAllowingStateLoss();
        }
    }

    private void loadFirst() {
        adapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getUserAwardList(refresh ? 1 : page, pageSize),
                new BaseObserver<MineLevelRes>(this) {
                    @Override
                    protected void onSuccess(MineLevelRes res) {
                        if (refresh) {
                            page = 1;
                            // The header is filled only from a refresh reply, so load-more pages
                            // never change it; e.g. level 3 titled X reads "等级3  X", and a lackExp
                            // of 120 reads "距离下一等级还差120经验值".
                            GlideUtil.loadImageCircleCenterCrop(MineLevelActivity.this, res.handUrl, ivHead, R.drawable.violation_car, R.drawable.violation_car);
                            tvLevel.setText("等级" + res.level + "  " + res.title);
                            tvExp.setText("距离下一等级还差" + res.lackExp + "经验值");
                        }
                        page++;
                        // No swipe layout is passed in this overload; the rows are taken from
                        // sysIntegralDetailsDTO.
                        UIUtil.onSuccess(refresh, adapter, res.sysIntegralDetailsDTO, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        UIUtil.onFailure(refresh, adapter, emptyView);
                    }
                });
    }
}
