/*
 * Hosts the app's four bottom tabs: a RadioGroup of four buttons drives a FragmentTabHost whose
 * tabs are tagged with their label strings, so checking a button shows the fragment registered
 * under that same label. At start it binds push, handles any push payload in the launching intent
 * (and in each later new intent), fetches the launcher ad at once and the home ad three seconds
 * later, and silently checks for an update. Re-tapping the selected news tab posts a refresh event
 * at most once per 2000 ms. Activity results are passed to the current tab's fragment.
 */
package com.js.cjyh.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.NewsListRefreshEvent;
import com.js.cjyh.model.ADData;
import com.js.cjyh.model.Channel;
import com.js.cjyh.response.ADRes;
import com.js.cjyh.response.ChannelListRes;
import com.js.cjyh.response.VersonRes;
import com.js.cjyh.rx.RxHelper;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.mine.MineFragment;
import com.js.cjyh.ui.news.NewsFragment;
import com.js.cjyh.ui.point.PointFragment;
import com.js.cjyh.ui.shuju.ShujuFragment;
import com.js.cjyh.ui.update.UpdateActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.CacheManager;
import com.js.cjyh.util.DensityUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.MyDeviceUtil;
import com.js.cjyh.util.PlayloadDelegate;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.ChannelHelper;
import com.js.cjyh.util.self.MobPushUtils;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.widget.ADDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.realtabcontent)
    FrameLayout realtabcontent;
    @BindView(R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_tab_news)
    RadioButton rbTabNews;
    @BindView(R.id.rb_tab_shuju)
    RadioButton rbTabShuju;
    @BindView(R.id.rb_tab_mall)
    RadioButton rbTabMall;
    @BindView(R.id.rb_tab_me)
    RadioButton rbTabMe;

    @BindView(R.id.ly_bar)
    LinearLayout lyBar;

    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Request code for the update screen; its result, like every result, is forwarded to the
     * current tab's fragment in onActivityResult.
     */
    private static final int REQUEST_CODE_UPDATE = 1000;
    /**
     * Time of the last tab change or accepted news re-tap; a news refresh is posted only when more
     * than 2000 ms have passed since it, so switching to news and tapping it straight away does
     * not refresh.
     */
    private long curClickTime;

    /**
     * Starts the activity with a plain intent and no flags.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.i("MainActivity.onNewIntent");
        // A missing intentType reads as 0, so by default the user is returned to the news tab;
        // performClick both checks the button and runs its click listener, which posts a refresh
        // only if news was already selected and the 2000 ms gap has passed.
        if (intent.getIntExtra("intentType", 0) == 0) {
            rbTabNews.performClick();
        }
        // Stored before handling so later getIntent calls see this intent rather than the
        // launching one.
        setIntent(intent);
        dealPushResponse(intent);
    }

    /**
     * A null intent is ignored; otherwise a new PlayloadDelegate is created on each call and given
     * the intent's extras.
     */
    private void dealPushResponse(Intent intent) {
        if (intent != null) {
            PlayloadDelegate delegate = new PlayloadDelegate();
            delegate.playload(this, intent.getExtras());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Tabs must exist before the listener is set and news is checked, because onCheckedChanged
        // switches the tab host by tag.
        initTab();
        rgTab.setOnCheckedChangeListener(this);
        // The listener is already registered, so if this changes the checked state it goes through
        // onCheckedChanged, which selects the news tab and sets curClickTime.
        rbTabNews.setChecked(true);

        initPushBind();

        rbTabNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                if (rgTab.getCheckedRadioButtonId() == R.id.rb_tab_news) {
                    // Example: a tab change at 10000 ms sets curClickTime to 10000; a tap at 11500
                    // gives 1500, which is not over 2000, so nothing happens; a tap at 12500 posts
                    // the event and moves curClickTime to 12500.
                    if (clickTime - curClickTime > 2000) {
                        curClickTime = clickTime;
                        EventBus.getDefault().post(new NewsListRefreshEvent());
                    }
                }
            }
        });
        // The launching intent's push payload is handled only after the tabs and listeners are in
        // place.
        dealPushResponse(getIntent());
    }

    /*
     * 绑定推送
     */
    private void initPushBind() {

        MobPushUtils.bind();
    }

    //动态皮肤
    private void uploadIcon() {
        // Each tab's top icon is looked up by resource name and set at the drawable's intrinsic
        // size, not the 28 dp that setRadioButtonDrawableSize applies.
        Drawable newsIcon = ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_news_selector"));
        rbTabNews.setCompoundDrawablesWithIntrinsicBounds(null, newsIcon, null, null);

        Drawable shujuIcon = ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_shuju_selector"));
        rbTabShuju.setCompoundDrawablesWithIntrinsicBounds(null, shujuIcon, null, null);

        Drawable mallIcon = ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_mall_selector"));
        rbTabMall.setCompoundDrawablesWithIntrinsicBounds(null, mallIcon, null, null);

        Drawable meIcon = ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_me_selector"));
        rbTabMe.setCompoundDrawablesWithIntrinsicBounds(null, meIcon, null, null);
    }

    @Override
    protected void initData() {
        // Type 0 is the launcher ad, which is only cached; type 1 is the home ad, shown as dialogs
        // and requested 3000 ms later through a post on rgTab, so it runs on the UI thread.
        getAd(0);
        rgTab.postDelayed(() -> getAd(1), 3000);
        // Passing false makes the startup check silent: no progress display and no toast when
        // already up to date.
        checkUpdate(this, false);
    }

    /**
     * 检查更新
     *
     * @param context
     */
    private void checkUpdate(final Activity context, final boolean isShow) {
        // isShow is given to both of the observer's flags, so a user-requested check and the
        // silent startup check differ only by this value.
        BaseObserver<VersonRes> go = new BaseObserver<VersonRes>(context, isShow, isShow) {
            @Override
            protected void onSuccess(VersonRes t) {
                // A response that arrives while the activity is finishing is dropped before any
                // preference is written or screen is started.
                if (context != null && context.isFinishing()) {
                    return;
                }

                MLog.i("版本更新返回结果：" + GsonUtil.objectToJson(t));
                // The skin version is saved as the icon prefix on every successful response,
                // whether or not an update exists.
                PrefsHelper.setIconPrefix(context, t.getSkinVersion());
                // The update screen opens only when a new version is reported and the download
                // path is non-empty; otherwise nothing is shown unless isShow is true.
                if (t.isHasNewVersion() && !TextUtils.isEmpty(t.getUpdatePath())) {
                    Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("apkUpdate", t);
                    startActivityForResult(intent, REQUEST_CODE_UPDATE);
                } else {
                    if (isShow) {
                        CToast.showShort(context, "当前版本为最新版本");
                    }
                }
            }

            // Failures are ignored, so even a user-requested check shows nothing when it fails.
            @Override
            protected void onFailure(ApiException e, int code) {

            }
        };
        // The server decides about an update from the installed version code sent here.
        MonitorApi.getInstance().getAppVersion(
                MyDeviceUtil.getCurrentVersionCode(context)).compose(RxHelper.ioMain()).subscribe(go);
    }

    private void initTab() {
        setRadioButtonDrawableSize();
        // realtabcontent is the container the tab host puts each tab's fragment into.
        tabhost.setup(MainActivity.this, getSupportFragmentManager(), R.id.realtabcontent);
        // Tags come from the same string resources that onCheckedChanged uses, so a label and its
        // lookup must stay identical.
        addTab(NewsFragment.class, getString(R.string.tab_news));
        addTab(ShujuFragment.class, getString(R.string.tab_shuju));
        addTab(PointFragment.class, getString(R.string.tab_mall));
        addTab(MineFragment.class, getString(R.string.tab_me));
    }

    private void addTab(Class<?> clz, String label) {
        // The label serves both as the tab's tag and as its indicator text.
        TabHost.TabSpec tabSpec = tabhost.newTabSpec(label).setIndicator(label);
        tabhost.addTab(tabSpec, clz, null);
    }

    private void setRadioButtonDrawableSize() {
        RadioButton[] buttons = new RadioButton[]{rbTabNews, rbTabShuju, rbTabMall, rbTabMe};

        for (RadioButton button : buttons) {
            Drawable[] drawables = button.getCompoundDrawables();
            // Index 1 is the top drawable; each button must have one set in the layout, since it
            // is resized to 28 by 28 dp without a null check.
            drawables[1].setBounds(0, 0, DeviceUtil.dp2px(this, 28), DeviceUtil.dp2px(this, 28));
            button.setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Resetting the timer on every tab change is what stops the first tap on a freshly
        // selected news tab from posting a refresh.
        curClickTime = System.currentTimeMillis();
        switch (checkedId) {
            case R.id.rb_tab_news:
                tabhost.setCurrentTabByTag(getString(R.string.tab_news));
                break;
            case R.id.rb_tab_shuju:
                tabhost.setCurrentTabByTag(getString(R.string.tab_shuju));
                break;
            case R.id.rb_tab_mall:
                tabhost.setCurrentTabByTag(getString(R.string.tab_mall));
                break;
            case R.id.rb_tab_me:
                tabhost.setCurrentTabByTag(getString(R.string.tab_me));
                break;
        }
    }

    /**
     * Fetches the full channel list with no progress or error display, stores it, then reconciles
     * the user's own channels against it.
     */
    private void loadChannels() {
        BaseObserver<ChannelListRes> go = new BaseObserver<ChannelListRes>(this, false, false) {

            @Override
            protected void onSuccess(ChannelListRes t) {
                if (t != null) {
                    List<Channel> list = t.getList();
                    MLog.i("所有频道数据：" + GsonUtil.objectToJson(list));
                    //保存到本地
                    ChannelHelper.saveAllChannels(MainActivity.this, list);
                    //根据网络频道同步我的频道
                    synChannels(list);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }

        };
        addSubscription(MonitorApi.getInstance().getChannels(), go);

    }

    /**
     * 根据网络频道同步我的频道
     *
     * @param list
     */
    private void synChannels(List<Channel> list) {
        // Keeps the user's channels that still exist on the server, in their current order, copies
        // over renamed titles and drops removed ones; it saves only when something changed.
        // Example: mine [A "Sport", B "Tech"], server [A "Sports"] gives A renamed and B dropped,
        // so [A "Sports"] is saved. A null server list or an empty or missing local list returns
        // without saving.
        List<Channel> myChannels = ChannelHelper.getMyChannels(this);
        List<Channel> curMyChannels = new ArrayList<>();
        if (list == null || myChannels == null || myChannels.size() <= 0) {
            return;
        }
        boolean hasChange = false;
        //检查myChannels是否有变化
        for (Channel item : myChannels) {
            Channel temp = getNetChannels(list, item.getId());
            if (temp == null) {
                hasChange = true;
            } else {
                if (!item.getTitle().equals(temp.getTitle())) {//更新了名称
                    item.setTitle(temp.getTitle());
                    hasChange = true;
                }
                curMyChannels.add(item);
            }
        }
        if (hasChange) {
            ChannelHelper.saveMyChannels(this, curMyChannels);
        }
    }

    /**
     * Linear search that returns the first channel whose id equals id, or null; id must be
     * non-null because equals is called on it.
     */
    private Channel getNetChannels(List<Channel> list, String id) {
        for (Channel item : list) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is found by the current tab's tag, which is its label string.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabhost.getCurrentTabTag());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests ads of the given type for the screen's width and height in pixels; type 0 goes to
     * the cache and any other type is shown as a dialog.
     */
    private void getAd(final int type) {
        BaseObserver<ADRes> go = new BaseObserver<ADRes>(this, false, false) {

            @Override
            protected void onSuccess(ADRes t) {
                MLog.i("获取广告结果：" + t.toString());
                if (type == 0) {
                    saveLauncherAd(t);
                } else {
                    showHomeAd(t);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }

        };
        addSubscription(MonitorApi.getInstance()
                .getAD(type, DensityUtil.getScreenWidth(this),
                        DensityUtil.getScreenHeight(this)), go);

    }

    /**
     * 保存启动页广告
     *
     * @param res
     */
    private void saveLauncherAd(ADRes res) {
        List<ADData> carouselDTOList = res.getCarouselDTOList();
        // An empty or missing list deletes the cached "launcher.config"; otherwise the whole
        // response replaces it as JSON, so the cache follows the latest successful fetch.
        if (carouselDTOList == null || carouselDTOList.size() == 0) {
            CacheManager.removeCahche(MainApplication.getInstance(), "launcher.config");
        } else {
            CacheManager.saveToJson(MainApplication.getInstance(), "launcher.config", res);
        }
    }

    /**
     * 弹出首页广告
     *
     * @param res
     */
    private void showHomeAd(ADRes res) {
        List<ADData> launchers = res.getCarouselDTOList();
        if (launchers == null || launchers.size() <= 0) {
            return;
        }
        // Each ad gets its own dialog and all are shown at once, so several ads stack on screen.
        for (ADData launcher : launchers) {
            ADDialog adDialog = new ADDialog(this);
            adDialog.setData(launcher);
            adDialog.setOnAdClick(new ADDialog.OnAdClick() {
                @Override
                public void OnAdClick(ADData data) {
                    // The ad captured from the loop, not the callback's argument, is opened, and
                    // only that dialog is dismissed.
                    NewsHelper.showAdvert(MainActivity.this, launcher, false);
                    adDialog.dismiss();
                }
            });
            adDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video; only when no video is full screen does the default
        // handling run.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Time of the last Back press that showed the exit toast.
     */
    private long lastBackClickTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first leaves full-screen video, as onBackPressed does. Otherwise the first Back
        // press is consumed and a toast is shown. A second press within 1500 ms reaches the
        // default handling. lastBackClickTime starts at 0, so the first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK && GSYVideoManager.backFromWindowFull(this)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && ((System.currentTimeMillis() - lastBackClickTime) > 1500)) {

            MToast.showShort(this, "再按一次退出");
            // Example: a press at 5000 ms shows the toast and stores 5000; a press at 6000 ms
            // gives 1000, not over 1500, so it reaches super.onKeyDown; a press at 7000 ms would
            // show the toast again.
            lastBackClickTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
