/*
 * Titled fragment pager over BaseFragment pages; the title list needs an entry for every fragment
 * position that is asked for a title.
 */
package com.js.cjyh.adapter;

import androidx.fragment.app.FragmentManager;

import com.js.cjyh.ui.base.BaseFragment;

import java.util.List;

public class SlidingPagerAdapter extends CommonViewPagerAdapter {

    public SlidingPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
