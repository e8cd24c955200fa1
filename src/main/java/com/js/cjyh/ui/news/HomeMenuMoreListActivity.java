/*
 * Shows a four-column grid of menu entries fetched from one remote list, and routes a tap on any
 * entry to the screen that entry names. initView binds the loading view and the grid; getData
 * starts a single GET request. Its callback shows the loading view, hides it again, parses the
 * response into HomeMenu items and installs a fresh adapter with a click listener. Every tap goes
 * through the static onMenuClick, which picks the target only from the item's getImgHref string
 * and needs just a Context, so other screens can reuse the same routing.
 */
package com.js.cjyh.ui.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.HomeMenuMoreListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.model.Area;
import com.js.cjyh.response.HomeMenu;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.ui.bus.BusHomeActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.news.area.AreaActivity;
import com.js.cjyh.ui.news.area.AreaChannelActivity;
import com.js.cjyh.ui.news.exposure.ExposureHomeActivity;
import com.js.cjyh.ui.violation.ViolationHomeActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页菜单-更多列表
 */
public class HomeMenuMoreListActivity extends MActivity {
    private LinearLayout lLayout_loading;
    private RecyclerView recyclerview;
    /**
     * Set together with the adapter in onSuccess; the click listener indexes this list, so it must
     * stay the same list the adapter was built from.
     */
    private List<HomeMenu> menuList;
    private HomeMenuMoreListAdapter homeMenuMoreListAdapter;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("更多", true);
        lLayout_loading = findViewById(R.id.lLayout_loading);
        recyclerview = findViewById(R.id.recyclerview);
        // Four columns per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void getData() {
        getMenuList();
    }

    private void getMenuList() {
        // Without a connection no request is sent: a toast is shown, the loading view is hidden
        // and the grid keeps whatever it showed before.
        if (!DeviceUtil.isNetConnected(HomeMenuMoreListActivity.this)) {
            MToast.showShort(HomeMenuMoreListActivity.this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pitType", "0");
        OkGoUtil.get(this, "首页菜单列表", "https://api.example/api/micro/pit/list", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
                String result = response.body();
                MLog.d("首页菜单列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(HomeMenuMoreListActivity.this, result);
                // A non-OK result leaves menuList and the grid untouched; the loading view was
                // already hidden above.
                if (!resultInfo.isOK()) {
                    return;
                }
                menuList = GsonUtil.stringToList(resultInfo.getData(), HomeMenu[].class);
                if (!CheckUtil.isListEmpty(menuList)) {
                    // Each successful response builds a new adapter rather than updating the old
                    // one, so the listener has to be attached to this new instance.
                    homeMenuMoreListAdapter = new HomeMenuMoreListAdapter(HomeMenuMoreListActivity.this, menuList);
                    recyclerview.setAdapter(homeMenuMoreListAdapter);
                    recyclerview.setVisibility(View.VISIBLE);
                    homeMenuMoreListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The adapter position maps straight onto menuList, because the
                            // adapter holds that same list with no header rows.
                            onMenuClick(HomeMenuMoreListActivity.this, menuList.get(position));
                        }
                    });

                } else {
                    // A null or empty parse hides the grid, and menuList keeps that null or empty
                    // value.
                    recyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens what a menu item names, here and on the news home's menu grid.
     */
    public static void onMenuClick(Context context, HomeMenu menu) {
        // getImgHref must not be null, because a switch on a null String throws
        // NullPointerException; a value matching no case opens nothing.
        switch (menu.getImgHref()) {
            case "1":
                // Without login the user is sent to the login screen and the web page is not
                // opened, so they must tap the entry again afterwards.
                if (!MainApplication.getInstance().isLogin()) {
                    LoginActivity.show(context);
                    return;
                }
                // The {token} and {timestamp} placeholders are passed to WebActivity unexpanded.
                WebActivity.show(context,
                        "https://page.example/registration/#/?token={token}&timestamp={timestamp}",
                        "home_registration", false);
                break;
            case "2":
                ViolationHomeActivity.show(context);
                break;
            case "3":
                BusHomeActivity.show(context);
                break;
            case "4":
                ExposureHomeActivity.show(context);
                break;
            case "5":
                // If a saved area channel parses to an Area, that channel opens directly; an empty
                // string or a null parse falls through to AreaActivity instead.
                String json = PrefsHelper.getAreaChannel(context);
                if (!TextUtils.isEmpty(json)) {
                    Area area = GsonUtil.fromJson(json, Area.class);
                    if (area != null) {
                        AreaChannelActivity.show(context, area);
                        return;
                    }
                }
                AreaActivity.show(context);
                break;
            case "-1":
                // "-1" opens this same list screen, so a grid elsewhere can link to the full menu.
                context.startActivity(new Intent(context, HomeMenuMoreListActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        // This layout must contain the lLayout_loading and recyclerview ids that initView looks
        // up.
        return R.layout.activity_common_list_trans_status_bar_nomore_white_bg;
    }
}
