/*
 * Comments screen with two tabs, each a MineCommentFragment created with NEWS_TYPE or
 * WEI_QUANG_TYPE. startActivity takes a plain Context and, for a logged-out user, opens the login
 * screen with LoginActivity.show without waiting for a result, and does not open this screen.
 */
package com.js.cjyh.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.CommonViewPagerAdapter;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 - 评论
 */
public class MineCommentActivity extends BaseActivity {


    /**
     * Type codes passed to MineCommentFragment.newInstance, one per tab, in the same order as the
     * titles.
     */
    public static final int NEWS_TYPE = 1;
    public static final int WEI_QUANG_TYPE = 2;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private CommonViewPagerAdapter mViewPageAdapter;
    /**
     * Filled in initData in the same order as titleList, so tab i shows title i with fragment i.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public MineCommentActivity() {

    }

    public static void startActivity(Context mActivity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.show(mActivity);
            return;
        }
        mActivity.startActivity(new Intent(mActivity, MineCommentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("评论").setBack(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // 构造数据
        titleList.add("资讯");
        titleList.add("微圈");

        // fragment添加
        fragmentList.add(MineCommentFragment.newInstance(NEWS_TYPE));
        fragmentList.add(MineCommentFragment.newInstance(WEI_QUANG_TYPE));

        // 初始化viewpageAdapter
        mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mViewPageAdapter);
        // Runs after setAdapter, so the tabs are built from the pager's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
