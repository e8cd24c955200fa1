/*
 * Message screen with two tabs, notices and system messages, shown in a ViewPager with a
 * SlidingTabLayout tab strip. startActivity sends a user who is not logged in to the login screen
 * for a result instead of opening this screen. initViews builds the pager adapter over the
 * still-empty titles and fragments lists. initData then fills both lists in matching order and
 * notifies the adapter and the tab strip. If the intent extra "type" equals "sys", the second tab
 * is selected.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.SlidingPagerAdapter;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MineMessageActivity extends BaseActivity {

    /**
     * Optional intent extra; it stays null when the intent has no "type" key.
     */
    private String type;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;

    private SlidingPagerAdapter slidingPagerAdapter;
    /**
     * Filled in initData: index 0 is the notice tab and index 1 the system tab, matching the
     * fragments list.
     */
    private List<String> titles = new ArrayList();
    private List<BaseFragment> fragments = new ArrayList<>();

    public static void startActivity(Activity activity) {
        boolean isLogin = MainApplication.getInstance().isLogin();
        if (!isLogin) {
            LoginActivity.showForResult(activity, LoginActivity.REQUEST_LOGIN_CODE);
        } else {
            Intent intent = new Intent(activity, MineMessageActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的消息").setBack(View.VISIBLE);
        initAdapter();
    }

    @Override
    protected void initData() {
        titles.add("通知");
        titles.add("系统消息");
        fragments.add(NoticeMessageFragment.getInstance());
        fragments.add(SysMessageFragment.getInstance());
        // Both the adapter and the tab strip are told after the lists are filled, so the two pages
        // and their titles appear only from this point.
        slidingPagerAdapter.notifyDataSetChanged();
        slidingTabs.notifyDataSetChanged();
        if (!TextUtils.isEmpty(type)) {
            // Only "sys" moves to the second tab (index 1); an empty, missing or other type leaves
            // the first tab selected.
            if ("sys".equals(type)) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void initExtra() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("type")) {
                type = getIntent().getExtras().getString("type");
            }
        }
    }

    private void initAdapter() {
        slidingPagerAdapter = new SlidingPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(slidingPagerAdapter);
        slidingTabs.setViewPager(viewPager);
    }

}
