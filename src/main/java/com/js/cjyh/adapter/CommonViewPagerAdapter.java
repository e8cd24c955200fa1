package com.js.cjyh.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the caller's fragment list, titled from its title list (or untitled when that is
 * null). Both lists are read live, so refilling them and calling notifyDataSetChanged is enough.
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;
    public Fragment currentFragment;

    public CommonViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }
}
