/*
 * Hosts the news tab: a ViewPager of per-channel news list fragments under a sliding tab strip,
 * plus a search box that shows a weather keyword and buttons for publishing and editing channels.
 * On data init it stores a default city in preferences and asks for location permission. If
 * granted, it takes one AMap location fix and maps the located city name to an id through the area
 * list request. Every path then calls getData, which rebuilds the channels and fragments lists
 * shared with the pager adapter and requests the weather keyword. A local city-change broadcast
 * later rebuilds the channels, and an EventBus event or a tab reselect refreshes the visible page.
 */
package com.js.cjyh.ui.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.ChannelPagerAdapter;
import com.js.cjyh.entity.PccChildren;
import com.js.cjyh.entity.PccParent;
import com.js.cjyh.entity.WeatherInfo;
import com.js.cjyh.event.NewsListRefreshEvent;
import com.js.cjyh.model.Channel;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.news.search.NewsSearchActivity;
import com.js.cjyh.ui.shuju.ShujuNewsFragemnt;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.Global;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefUtil;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.txt_search_keyword)
    TextView txt_search_keyword;
    @BindView(R.id.lLayout_search_to_publish)
    LinearLayout lLayout_search_to_publish;
    @BindView(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;//分类
    @BindView(R.id.iv_add_channel)
    ImageView ivAddChannel;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ChannelPagerAdapter channelPagerAdapter;

    /**
     * Request code for ChannelActivity; onActivityResult only rebuilds channels for a result that
     * carries this code together with RESULT_OK.
     */
    public static final int CHANNEL_REQUEST_CODE = 3001;

    /**
     * Filled in parallel by initChannels, so the fragment at index i belongs to the channel at
     * index i; both lists are handed to the adapter in initAdapter and are cleared and refilled in
     * place rather than reassigned.
     */
    private List<Channel> channels = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapter is attached while both lists are still empty, so the pager shows nothing
        // until getData fills them.
        initAdapter();
        // Paired with the unregister call in onDestroy; registration is what lets the
        // onRefresh(NewsListRefreshEvent) subscriber receive events.
        EventBus.getDefault().register(this);

        slidingTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected reloads that page's list; choosing a
                // different tab does nothing here.
                onRefresh(position); //再次点击刷新
            }
        });
    }

    @Override
    protected void initData() {
        //注册定位监听广播
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(selectCityReceiver,
                new IntentFilter("selectCityReceiver"));

        getLocation();
    }

    @Override
    protected void ondestroy() {
        // ondestroy is the base-class hook that removes the broadcast receiver, while onDestroy
        // below removes the EventBus registration; both must keep running.
        super.ondestroy();

        //注销广播
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(selectCityReceiver);
    }

    /**
     * Expects "cityName" and "cityId" string extras, stores them as the current city and reloads
     * with isReLoad true, so the pager jumps to the last page, which is the city channel.
     */
    private BroadcastReceiver selectCityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MLog.i("接收到切换城市监听广播");
            String cityName = intent.getStringExtra("cityName");
            String cityId = intent.getStringExtra("cityId");
            MLog.i("切换城市：" + cityName + " , id:" + cityId);
            setLocationCity(cityName, cityId);
            getData(true);
        }
    };

    /**
     * 设置定位城市
     */
    private void setLocationCity(String city, String cityId) {
        // These two preference keys are read back by initChannels for the city channel and by
        // getWeatherInfo for the weather request.
        PrefUtil.put(getActivity(), "location_city", city);
        PrefUtil.put(getActivity(), "location_city_id", cityId);
    }

    private void getLocation() {
        // 这里先设置一个默认值，防止定位不成功时找不到城市id
        setLocationCity("北京市", "11");

        // Every outcome ends in getData(false): a denial calls it at once, a failed fix calls it
        // after hiding the dialog, and a successful fix goes through getPccList, which calls it in
        // both its callbacks.
        AndPermission
                .with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //初始化定位
                        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                        //设置为单次定位
                        mLocationOption.setOnceLocation(true);
                        AMapLocationClient mLocationClient;
                        //初始化定位
                        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
                        //设置定位参数
                        mLocationClient.setLocationOption(mLocationOption);
                        // 设置定位监听
                        mLocationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation location) {
                                if (null != location && location.getErrorCode() == 0) {
                                    String city = location.getCity();
                                    MLog.i("已定位城市:" + city);
                                    getPccList(city);
                                } else {
                                    hideWaitDialog();
                                    getData(false);
                                }
                            }
                        });
                        mLocationClient.stopLocation();
                        mLocationClient.startLocation();
                        // The wait dialog is hidden either in the failed-fix branch or when the
                        // area list request finishes.
                        showWaitDialog();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        getData(false);
                    }
                })
                .start();

    }

    /**
     * 根据定位城市获取ID
     */
    private void getPccList(final String cityName) {
        OkGoUtil.get(getActivity(), "省市区列表", "https://api.news-portal.example/api/consult/area/get", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideWaitDialog();
                String data = response.body();
                MLog.d("省市区列表返回结果：" + data);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), data);
                if (resultInfo.isOK()) {
                    List<PccParent> pccList = GsonUtil.stringToList(resultInfo.getData(), PccParent[].class);
                    if (!CheckUtil.isListEmpty(pccList)) {
                        String cityId = "";
                        for (PccParent pccParent : pccList) {
                            if (TextUtils.equals(cityName, pccParent.getName())) {
                                cityId = pccParent.getId();
                                break;
                            }
                            for (PccChildren pccChildren : pccParent.getChildren()) {
                                if (TextUtils.equals(cityName, pccChildren.getName())) {
                                    cityId = pccChildren.getId();
                                    break;
                                }
                            }
                        }
                        // A blank id means nothing matched, so the preferences keep the default or
                        // the previous city and the located name is not stored.
                        if (!CheckUtil.stringIsBlank(cityId)) {
                            setLocationCity(cityName, cityId); //记录当前定位城市名称
                        }
                    }
                }
                // Runs even when the response is not OK, the list is empty or nothing matched, so
                // the channels are always built from whatever city is in preferences.
                getData(false);
            }

            @Override
            public void onError(Response<String> response) {
                hideWaitDialog();
                getData(false);
            }
        });
    }

    /**
     * Sends the stored city name as the JSON field "cityName". Only an OK result with a non-blank
     * keyword changes the search box text; any other result leaves the current text in place.
     */
    private void getWeatherInfo() {
        String cityName = (String) PrefUtil.get(getActivity(), "location_city", "");
        Map<String, String> params = new HashMap<>();
        params.put("cityName", cityName);
        OkGoUtil.postJson(getActivity(), "天气信息", "https://api.news-portal.example/api/facilitate/queryWeather", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                MLog.d("天气信息返回结果：" + data);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), data);
                if (!resultInfo.isOK()) {
                    return;
                }
                WeatherInfo weatherInfo = GsonUtil.stringToBean(resultInfo.getData(), WeatherInfo.class);
                if (weatherInfo != null && !CheckUtil.stringIsBlank(weatherInfo.getKeyword())) {
                    txt_search_keyword.setText(weatherInfo.getKeyword()); //天气信息关键词
                }
            }
        });
    }

    /**
     * isReLoad is true only on the city-change broadcast path, where the pager must move to the
     * new city channel.
     */
    private void getData(boolean isReLoad) {
        initChannels(0, isReLoad);
        getWeatherInfo();

    }

    /**
     * Builds the tab list from Global's fixed channels plus one city channel whose id and name
     * come from preferences. Each channel gets a fragment that receives its id as the "channelId"
     * argument. The id checks come before the dataType check, so a channel with id "3" or
     * "industry" never gets a CityNewsFragemnt.
     */
    private void initChannels(int position, boolean isReLoad) {
        String locationCity = (String) PrefUtil.get(getActivity(), "location_city", "");
        String cityId = (String) PrefUtil.get(getActivity(), "location_city_id", "");
        MLog.i("locationCity:" + locationCity);
        MLog.i("locationCityId:" + cityId);

        List<Channel> list = Global.getFixedChannelList();
        list.add(new Channel(cityId, locationCity, "city", true));

        NewsListFragemnt fragemnt;
        // Both lists are emptied before refilling so that the adapter and tabs see only the new
        // channel set.
        channels.clear();
        fragments.clear();
        if (list != null) {
            channels.addAll(list);
            for (Channel bean : list) {
                if ("3".equals(bean.getId())) {//是否是推荐
                    fragemnt = new RecommendNewsFragemnt();
                } else if ("industry".equals(bean.getId())) {
                    fragemnt = new ShujuNewsFragemnt();
                } else if ("city".equals(bean.getDataType())) {
                    fragemnt = new CityNewsFragemnt();
                } else {
                    fragemnt = new CommonNewsFragemnt();
                }
                Bundle bundle = new Bundle();
                bundle.putString("channelId", bean.getId());
                fragemnt.setArguments(bundle);
                fragments.add(fragemnt);
            }
        }

        // The pager and the tab strip each need a notify call so that pages and tab titles follow
        // the refilled lists.
        channelPagerAdapter.notifyDataSetChanged();
        slidingTabs.notifyDataSetChanged();
        if (isReLoad) {
            // The city channel is appended last, so with four fixed channels the list holds five
            // and index 4, the city page, is selected.
            viewPager.setCurrentItem(channels.size() - 1);
        }
    }

    /**
     * 刷新新闻
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(NewsListRefreshEvent event) {
        // Delivered on the main thread, so reading the pager's current item and refreshing that
        // page's fragment touches views safely.
        onRefresh(viewPager.getCurrentItem());
    }

    private void onRefresh(int position) {
        // Positions outside the fragments list are ignored. The cast holds because initChannels
        // only adds NewsListFragemnt subclasses.
        if (position >= 0 && position < fragments.size()) {
            ((NewsListFragemnt) fragments.get(position)).onAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Uses the child fragment manager because the pages are nested in this fragment; the tab
        // strip is attached after the adapter so it can read the page titles.
        channelPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), fragments, channels);
        viewPager.setAdapter(channelPagerAdapter);
        slidingTabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //防止切换页面出现还在播放其他视频的情况
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @OnClick({R.id.txt_search_keyword, R.id.lLayout_search_to_publish, R.id.iv_add_channel})
    public void onViewClicked(View view) {
        // One handler serves all three bound views and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_add_channel:
                redirectToChannel();
                break;
            case R.id.txt_search_keyword:
                NewsSearchActivity.show(getActivity());
                break;
            case R.id.lLayout_search_to_publish:
                // 发布弹出框
                Global.showPublishPop(getActivity(), lLayout_search_to_publish);
                break;
        }
    }

    private void redirectToChannel() {
        Intent intent = new Intent(getActivity(), ChannelActivity.class);
        startActivityForResult(intent, CHANNEL_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CHANNEL_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // Rebuilds the channel pages without moving the pager, reading the "position" extra
            // from the returned intent.
            initChannels(data.getExtras().getInt("position"), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //防止切换页面出现还在播放其他视频的情况
        GSYVideoManager.releaseAllVideos();

    }

}
