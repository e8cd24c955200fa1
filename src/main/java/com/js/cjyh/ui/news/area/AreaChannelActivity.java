/*
 * Shows the news channels of one Area as tabs over a ViewPager, with one NewsListFragemnt per
 * channel. The area comes from the "area" extra: initExtra stores it and initViews already reads
 * its title. loadData requests the area's channel list, and initChannel rebuilds the channels and
 * fragments lists that the pager adapter reads, then sizes the tabs. A new intent swaps in another
 * area and reloads. Videos are released on page change and on pause.
 */
package com.js.cjyh.ui.news.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.ChannelPagerAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.Area;
import com.js.cjyh.model.Channel;
import com.js.cjyh.response.ChannelListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.news.NewsListFragemnt;
import com.js.cjyh.widget.EmptyLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class AreaChannelActivity extends BaseActivity {
    @BindView(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * channels and fragments are parallel lists shared with ChannelPagerAdapter; they are changed
     * in place, followed by notifyDataSetChanged on the adapter and the tabs.
     */
    private List<Channel> channels = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private ChannelPagerAdapter channelPagerAdapter;
    private Area area;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_channel;
    }

    public static void show(Context context, Area area) {
        Intent intent = new Intent(context, AreaChannelActivity.class);
        intent.putExtra("area", area);
        context.startActivity(intent);
    }

    /**
     * Used when another area is sent to this existing instance. The old tabs are cleared before
     * the reload so they do not stay on screen while the new list loads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            area = (Area) intent.getExtras().get("area");
            // A new intent must carry "area"; a bundle without it leaves area null and this call
            // throws.
            setTitle(area.getTitle());
            channels.clear();
            fragments.clear();
            channelPagerAdapter.notifyDataSetChanged();
            slidingTabs.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The "切换" action reopens the area picker so another area can be chosen.
        setTitle(area.getTitle()).setBack(View.VISIBLE).setAction("切换");
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaActivity.show(AreaChannelActivity.this);
            }
        });
        // Must run before any loadData, since every result path and onNewIntent call
        // notifyDataSetChanged on channelPagerAdapter.
        initAdapter();
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        }, null);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initExtra() {
        // Requires the intent to carry extras with an "area" entry; show() always puts one.
        area = (Area) getIntent().getExtras().get("area");
    }

    private void loadData() {
        emptyLayout.setErrorType(EmptyLayout.LOADING);
        BaseObserver<ChannelListRes> areaChannelObserver = new BaseObserver<ChannelListRes>(this, false, true) {

            @Override
            protected void onSuccess(ChannelListRes channelListRes) {
                // The state view is set to NO_DATA or HIDE, but initChannel still runs in both
                // cases so the old tabs are cleared.
                if (channelListRes.getList() == null || channelListRes.getList().size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NO_DATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE);
                }
                initChannel(channelListRes.getList());
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getAreaChannelList(area.getAreaId()), areaChannelObserver);
    }

    private void initChannel(List<Channel> channels) {
        this.channels.clear();
        fragments.clear();
        // Returns before the tab sizing, which also keeps width / channels.size() from dividing by
        // zero.
        if (channels == null || channels.isEmpty()) {
            channelPagerAdapter.notifyDataSetChanged();
            slidingTabs.notifyDataSetChanged();
            return;
        }
        for (Channel channel : channels) {
            // Each fragment gets only its channel id as an argument, and fragment i pairs with
            // channel i.
            NewsListFragemnt fragemnt = new NewsListFragemnt();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", channel.getId());
            fragemnt.setArguments(bundle);
            fragments.add(fragemnt);
        }
        this.channels.addAll(channels);
        channelPagerAdapter.notifyDataSetChanged();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Converts the screen width to dp; for example, 1080 px at density 3 gives 360.
        int width = (int) (outMetrics.widthPixels / outMetrics.density);// 屏幕宽度
        int tabCount = 4;
        int item_textSize = 16;
        // With a 360 dp width: 3 channels give 120 each at size 18, 4 give 90 at size 16, and 6
        // still give 90 each because the width is split by tabCount.
        if (channels.size() <= tabCount) {
            if (channels.size() <= 3) {
                item_textSize = 18;
                slidingTabs.setTabWidth(width / this.channels.size());
                slidingTabs.setTextsize(item_textSize);
            } else {
                item_textSize = 16;
                slidingTabs.setTabWidth(width / this.channels.size());
                slidingTabs.setTextsize(item_textSize);
            }
        } else {
            slidingTabs.setTabWidth(width / tabCount);
            slidingTabs.setTextsize(item_textSize);
        }
        slidingTabs.notifyDataSetChanged();
    }

    /**
     * The adapter is built over the shared lists, which are still empty at this point. Later
     * changes reach it only through notifyDataSetChanged.
     */
    private void initAdapter() {
        channelPagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments, channels);
        viewPager.setAdapter(channelPagerAdapter);
        slidingTabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting another page releases all videos, so a video started on the previous
                // channel does not keep playing.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        //视频搜到后台时需要释放视频播放资源
        GSYVideoManager.releaseAllVideos();
    }
}
