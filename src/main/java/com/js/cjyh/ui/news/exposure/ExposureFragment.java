/*
 * A news-list fragment that puts an ExposureHeader above the list items. Its header callback is
 * empty, so tapping the header's exposure action does nothing here.
 */
package com.js.cjyh.ui.news.exposure;

import android.os.Bundle;
import android.view.View;

import com.js.cjyh.ui.news.NewsListFragemnt;
import com.js.cjyh.widget.header.ExposureHeader;

public class ExposureFragment extends NewsListFragemnt {

    private ExposureHeader header;

    public static ExposureFragment newInstance(String channelId) {
        ExposureFragment fragment = new ExposureFragment();
        // The channel id goes into the arguments bundle under "channelId", so it survives fragment
        // re-creation.
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        header = new ExposureHeader(getActivity());
        newsListAdapter.addHeaderView(header);
        // Keeps the header on screen while the adapter shows its empty view.
        newsListAdapter.setHeaderAndEmpty(true);
        header.setOnClickImpl(new ExposureHeader.OnClickImpl() {
            @Override
            public void onExposure() {

            }
        });
    }
}
