/*
 * Untitled fragment pager over the caller's list; passing null titles makes every page title null.
 */
package com.js.cjyh.adapter.news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.js.cjyh.adapter.CommonViewPagerAdapter;

import java.util.List;

public class PagersAdapter extends CommonViewPagerAdapter {

    public PagersAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
