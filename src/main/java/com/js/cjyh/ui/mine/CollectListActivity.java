/*
 * Opens, for a logged-in user only, a two-tab pager of collected items: news in one tab and WQ
 * posts in the other, each in its own fragment.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.CommonViewPagerAdapter;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.mine.collect.NewsCollectFragment;
import com.js.cjyh.ui.mine.collect.WQCollectFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: news and WQ posts, one tab each.
 */
public class CollectListActivity extends BaseActivity {

    /**
     * A logged-out user gets the login screen, started for a result with REQUEST_LOGIN_CODE,
     * instead of this screen.
     */
    public static void show(Activity activity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, LoginActivity.REQUEST_LOGIN_CODE);
            return;
        }
        activity.startActivity(new Intent(activity, CollectListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的收藏").setBack(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The fragment order must match the title order, so page 0 is titled "资讯" and page 1 "微圈".
        List<Fragment> fragments = Arrays.asList(NewsCollectFragment.getInstance(), WQCollectFragment.getInstance());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("资讯", "微圈")));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
