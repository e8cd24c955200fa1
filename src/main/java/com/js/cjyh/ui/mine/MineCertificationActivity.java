/*
 * Screen with two tabs, identity and expert certification, each backed by its own fragment in a
 * ViewPager. startActivity sends a logged-out user to the login screen, started for a result with
 * REQUEST_LOGIN_CODE, instead of opening this screen.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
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
 * 我的 - 认证
 */
public class MineCertificationActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private CommonViewPagerAdapter mViewPageAdapter;
    /**
     * initData fills fragmentList and titleList in the same order, so index i of each holds the
     * fragment and the title of the same tab; CommonViewPagerAdapter receives both lists.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public MineCertificationActivity() {

    }

    public static void startActivity(Activity mActivity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(mActivity, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        mActivity.startActivity(new Intent(mActivity, MineCertificationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_certification;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 标题
        setTitle("认证").setBack(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // 构造数据
        titleList.add("身份认证");
        // A title added here needs a matching fragment at the same position below, or the tabs and
        // pages fall out of step.
        titleList.add("专家认证");
        // fragment添加
        fragmentList.add(CertificationFragment.newInstance());
        fragmentList.add(ExpertCertificationFragment.newInstance());

        // 初始化viewpageAdapter
        mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mViewPageAdapter);
        // Called after the pager has its adapter, so the tabs are created from the adapter's pages
        // and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
