/*
 * Untitled fragment pager over a fixed list; getPageTitle returns null because the title list
 * passed up is null.
 */
package com.js.cjyh.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class ShujuPagerAdapter extends CommonViewPagerAdapter {

    public ShujuPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
