/*
 * Shows one reward activity's detail. It takes an activity id from the launch intent, or from a
 * pushed JSON payload, fetches the detail from the server, and fills in a title, a time range, an
 * HTML description in a web view, an image banner and one action button. setUIData picks the
 * button label from completion counts and prize fields, and onClick dispatches on that same label
 * text, so the two must stay in step. Images tapped in the banner or inside the web page open in
 * an ImageWatcher viewer, whose decoration layer can save a picture once storage permission is
 * granted. After the prize page is opened, the detail is fetched again on resume, and the back
 * result reports whether that page was opened.
 */
package com.js.cjyh.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.js.cjyh.R;
import com.js.cjyh.adapter.MyRewardDetailBannerPagerAdapter;
import com.js.cjyh.listener.ShowPicRelation;
import com.js.cjyh.response.MineHomeRes;
import com.js.cjyh.response.MyRewardDetail;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.js.cjyh.ui.wq.ShowImageUtils.DecorationLayout;
import com.js.cjyh.ui.wq.ShowImageUtils.DownUtils;
import com.js.cjyh.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.Global;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.HtmlUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.js.cjyh.widget.MWebView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的奖励详情界面
 */
public class MyRewardDetailActivity extends MActivity implements View.OnClickListener, DecorationLayout.DownImgCallback, ShowPicRelation.WebImgCallback {

    private LinearLayout lLayout_back;
    private TextView txt_ok;
    private TextView txt_reward_title;
    private TextView txt_reward_desc;
    private TextView txt_time;
    private ViewPager viewpager_banner;
    private CirclePageIndicator circlePageIndicator_banner;
    private LinearLayout lLayout_loading;
    private MWebView webView;
    /**
     * Set only when the prize web page is launched; onResume reads it to fetch the detail once
     * more and then clears it.
     */
    private boolean needRefreshData = false;
    /**
     * Sent back to the caller as the "hasToReward" result extra in back(); once set it stays true
     * for the life of this activity.
     */
    private boolean hasToReward = false;
    /**
     * Full-screen image viewer; back() asks it first so an open viewer closes before the activity
     * does.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * Overlay drawn over the viewer; it holds the current image list and reports save taps through
     * onDownPictureClick.
     */
    private DecorationLayout layDecoration;

    /**
     * Stays null until a fetch parses successfully, and onClick ignores button taps until then.
     */
    private MyRewardDetail myRewardDetail;
    /**
     * Sent as the only request parameter of getRewardDetail.
     */
    private String activityId;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("奖励详情", true);
        lLayout_back = findViewById(R.id.lLayout_back);
        txt_ok = findViewById(R.id.txt_ok);
        txt_reward_title = findViewById(R.id.txt_reward_title);
        txt_reward_desc = findViewById(R.id.txt_reward_desc);
        txt_time = findViewById(R.id.txt_time);
        viewpager_banner = findViewById(R.id.viewpager_banner);
        circlePageIndicator_banner = findViewById(R.id.circlePageIndicator_banner);
        lLayout_loading = findViewById(R.id.lLayout_loading);
        webView = findViewById(R.id.webView);
        // Exposes ShowPicRelation to the page's scripts under the name "ly"; its image callback
        // arrives in onWebImgClick.
        ShowPicRelation showPicRelation = new ShowPicRelation(this);
        showPicRelation.setWebImgCallback(this);
        webView.addJavascriptInterface(showPicRelation, "ly");
    }

    @Override
    protected void initListener() {
        txt_ok.setOnClickListener(this);
        lLayout_back.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // The plain extra is read first so that initPushData, which runs after it, can replace it
        // with the id from a push payload.
        activityId = getIntent().getStringExtra("activityId");
        layDecoration = new DecorationLayout(this);
        layDecoration.setCallback(this);
        // The viewer uses the decoration layer both as its extra view and as its page listener,
        // and attachImageWatcher gives the layer the helper in return.
        iwHelper =ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.error_picture)
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider());
        layDecoration.attachImageWatcher(iwHelper);
        initPushData();
    }

    @Override
    protected void getData() {
        getRewardDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_back:
                back();
                break;
            case R.id.txt_ok:
                if(myRewardDetail == null){
                    break;
                }
                String txt_ok_str = txt_ok.getText().toString();
                // Prize labels carry a count suffix, so contains is used rather than equals; for
                // example drawsNum 2 with prizeType 1 yields "去抽奖X2", which matches the second
                // test.
                if(txt_ok_str.contains("去捡便宜") || txt_ok_str.contains("去抽奖") || txt_ok_str.contains("获取奖励")){
                    String toRewardUrl = myRewardDetail.getPrizeUrl();
                    if(!CheckUtil.stringIsBlank(toRewardUrl)){
                        // Adds the user token and the activity order id to the prize URL, joined
                        // by the symbol that Global.getUrlParamSymbol returns for that URL; a
                        // blank prize URL makes the tap do nothing.
                        final String rewardUrl = toRewardUrl + Global.getUrlParamSymbol(toRewardUrl)
                                + "token=" + PrefsHelper.getToken(this) + "&activityId=" + myRewardDetail.getActivityOrderId();
                        showProgress();
                        // Web storage is cleared, then the progress view stays up for 1000 ms
                        // before the page opens; both flags are set only at that moment.
                        WebStorage.getInstance().deleteAllData();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                hideProgress();
                                WebActivity.show(MyRewardDetailActivity.this, rewardUrl, false);
                                needRefreshData = true;
                                hasToReward = true;
                            }
                        }, 1000);
                    }
                }else if(txt_ok_str.contains("去分享") || txt_ok_str.contains("去评论") || txt_ok_str.contains("去浏览广告") || txt_ok_str.contains("去完成任务")){
                    // Task labels return to MainActivity; CLEAR_TOP with SINGLE_TOP finishes the
                    // activities above an existing instance and hands it this intent with
                    // intentType 0 rather than creating a new one.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("intentType", 0);
                    startActivity(intent);
                }else if(txt_ok_str.contains("去邀请")){
                    // The invite label opens the QR screen using the cached user header; with no
                    // cached header the tap does nothing.
                    MineHomeRes mineHomeRes = PrefsHelper.getUserHeaderMessage(this);
                    if (mineHomeRes != null) {
                        QrActivity.startActivity(this, mineHomeRes);
                    }
                }
                break;
        }
    }

    private void initPushData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("data") && bundle.containsKey("data")) {
                JsonParser parser = new JsonParser();
                // Expects the "data" extra to be a JSON object string with a "dataId" member,
                // whose value becomes the activity id.
                JsonObject json = (JsonObject) parser.parse(bundle.get("data").toString());
                activityId = json.get("dataId").getAsString();
            }
        }
    }

    private void getRewardDetail(){
        Map<String, String> postParams = new HashMap<>();
        postParams.put("activityId", activityId);
        // GET request; the loading layer is shown at start and hidden only when a detail is
        // parsed.
        OkGoUtil.get(this, "奖励详情", "https://api.rewards.example/api/micro/activity/reward/detail", postParams,
                new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        lLayout_loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String bodyStr = response.body();
                        MLog.d("奖励详情返回结果：" + bodyStr);
                        ResultInfo result = OkGoUtil.getResultInfo(MyRewardDetailActivity.this, bodyStr);
                        // A failed result returns early, leaving the previous detail and the
                        // loading layer as they are.
                        if (!result.isOK()) {
                            return;
                        }
                        myRewardDetail = GsonUtil.stringToBean(result.getData(), MyRewardDetail.class);
                        if (myRewardDetail != null) {
                            lLayout_loading.setVisibility(View.GONE);
                            setUIData();
                        }
                    }
                });
    }

    /**
     * Fills the views from myRewardDetail; it must only run after a successful parse, since every
     * branch reads that field.
     */
    private void setUIData(){
        txt_reward_title.setText(myRewardDetail.getRuleTitle());
        txt_reward_desc.setText(myRewardDetail.getRuleSecondTitle());
        txt_time.setText(myRewardDetail.getStartTime() + " ~ " + myRewardDetail.getEndTime());
        loadHtml(myRewardDetail.getDescDetail());
        final List<String> picList = myRewardDetail.getImgList();
        if(!CheckUtil.isListEmpty(picList)) {
            MyRewardDetailBannerPagerAdapter adapter = new MyRewardDetailBannerPagerAdapter(this, picList);
            viewpager_banner.setAdapter(adapter);
            // The dot indicator is bound only when there is more than one picture; a single image
            // shows no dots.
            if(picList.size() > 1){
                circlePageIndicator_banner.setViewPager(viewpager_banner);
            }
            adapter.setOnImgClickListener(new MyRewardDetailBannerPagerAdapter.OnImgClickListener() {
                @Override
                public void onClick(int position) {
                    List<Uri> dataList = new ArrayList<>();
                    // Only the tapped banner picture is passed to the viewer, so it opens at index
                    // 0.
                    dataList.add(Uri.parse(picList.get(position)));
                    layDecoration.setImageList(dataList);
                    iwHelper.show(dataList, 0);
                }
            });
        }
        //0:邀请，1:分享获奖，2:评论获奖，3:广告获奖，其他:任务获奖
        if(myRewardDetail.getCompletNum() < myRewardDetail.getRuleNum()){
            txt_ok.setEnabled(true);
            switch (myRewardDetail.getPrizeFrom()){
                case 0:
                    txt_ok.setText("去邀请");
                    break;
                case 1:
                    txt_ok.setText("去分享");
                    break;
                case 2:
                    txt_ok.setText("去评论");
                    break;
                case 3:
                    txt_ok.setText("去浏览广告");
                    break;
                default:
                    txt_ok.setText("去完成任务");
                    break;
            }
        }else{
            // Once the rule count is reached, remaining draws decide the state: a positive count
            // enables the button with the count appended, while zero disables it with a finished
            // label.
            int drawCount = myRewardDetail.getDrawsNum();
            //0:捡便宜，1：抽奖
            if(drawCount > 0){
                txt_ok.setEnabled(true);
                switch (myRewardDetail.getPrizeType()){
                    case 0:
                        txt_ok.setText("去捡便宜X" + drawCount);
                        break;
                    case 1:
                        txt_ok.setText("去抽奖X" + drawCount);
                        break;
                    default:
                        txt_ok.setText("获取奖励X" + drawCount);
                        break;
                }
            }else{
                txt_ok.setEnabled(false);
                switch (myRewardDetail.getPrizeType()){
                    case 0:
                        txt_ok.setText("已捡便宜");
                        break;
                    case 1:
                        txt_ok.setText("已抽奖");
                        break;
                    default:
                        txt_ok.setText("已获取奖励");
                        break;
                }
            }
        }
    }

    /**
     * 加载Html
     * @param bodyHTML
     */
    private void loadHtml(String bodyHTML) {
        // Wraps the body in HtmlUtil's page with the "normal-container" class and loads it with no
        // base URL; the client set afterwards runs HtmlUtil.addJs each time a page finishes.
        String html = HtmlUtil.getHtml(bodyHTML, "normal-container");
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 添加JS
                HtmlUtil.addJs(view);
            }
        });
    }

    @Override
    public void onDownPictureClick(String url) {
        // Save request from the viewer's decoration layer; it goes through the permission check in
        // savePic.
        savePic(url);
    }

    @Override
    public void onWebImgClick(List<String> dataList, final int index) {
        // The page's URL strings become Uris, and showing the viewer is posted to the UI thread
        // because JavaScript interface callbacks arrive on a background thread.
        final List<Uri> list = new ArrayList<>();
        for(int i = 0; i < dataList.size(); i++){
            list.add(Uri.parse(dataList.get(i)));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layDecoration.setImageList(list);
                iwHelper.show(list, index);
            }
        });
    }

    public static final int RC_REQUEST_PERMISSONS = 3001;
    /**
     * Remembers the last requested URL so that the no-argument savePic can retry it after a
     * permission grant.
     */
    private String picUrl;
    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    public void savePic() {
        // EasyPermissions runs this after a grant: it can't pass savePic(String) its url.
        savePic(picUrl);
    }

    public void savePic(String url) {
        picUrl = url;
        // Without write permission a request is made and nothing is saved now; on a grant,
        // EasyPermissions calls the annotated savePic(), which re-enters here with picUrl.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this,"获取文件存储相关权限",
                    RC_REQUEST_PERMISSONS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            DownUtils mPicUtil = new DownUtils(this);
            mPicUtil.execute(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Fetches the detail again after returning from the prize page, so the button reflects the
        // draws used there.
        if(needRefreshData) {
            getRewardDetail();
            needRefreshData = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.resumeTimers();
        webView.destroy();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_reward_detail;
    }

    /**
     * An open image viewer is closed first; otherwise the activity finishes. The result tells the
     * caller whether the prize page was opened.
     */
    private void back() {
        if (iwHelper.handleBackPressed()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("hasToReward", hasToReward);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed because true is always returned; only the back key does anything,
        // through back().
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
        }
        return true;
    }
}
