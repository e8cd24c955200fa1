package com.js.cjyh.adapter.news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.js.cjyh.model.Channel;

import java.util.List;

/**
 * Holds the caller's live channel and fragment lists, which are cleared and refilled in place.
 * POSITION_NONE makes every notifyDataSetChanged drop the old pages and build the new ones.
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;
    private List<Channel> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<Channel> channels) {
        super(fm);
        this.fragments = fragments;
        this.channels = channels;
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
        return channels.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
