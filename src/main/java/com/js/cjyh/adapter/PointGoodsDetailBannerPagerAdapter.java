/*
 * Reuses the reward-detail banner pager unchanged for point-goods pictures: one tappable image
 * page per URL.
 */
package com.js.cjyh.adapter;

import android.content.Context;

import java.util.List;

public class PointGoodsDetailBannerPagerAdapter extends MyRewardDetailBannerPagerAdapter {

    public PointGoodsDetailBannerPagerAdapter(Context context, List<String> picUrls) {
        super(context, picUrls);
    }
}
