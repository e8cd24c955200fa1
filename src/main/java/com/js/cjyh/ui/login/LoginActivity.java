/*
 * Hosts the login screen: a muted, looping background video from a raw resource plays behind a
 * two-page pager holding LoginAccountFragment and LoginPhoneFragment, with text tabs above it that
 * switch pages and recolour when the page changes. Opening the screen clears the saved current
 * account and unbinds push before any login is attempted. The WeChat and QQ icons start UMeng
 * authorization, and authListener turns the returned uid and platform into a type code for
 * thirdLogin, which saves the token and finishes with RESULT_OK. UMShareAPI depends on
 * onActivityResult for its callbacks and is released, together with the video player, in
 * onDestroy.
 */
package com.js.cjyh.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.PagersAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.TokenRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.MyDeviceUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.self.MobPushUtils;
import com.js.cjyh.video.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_ps_away)
    TextView tvPsAway;
    @BindView(R.id.tv_code_away)
    TextView tvCodeAway;
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.v_pager)
    ViewPager vPager;
    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;
    private List<Fragment> fragments;
    private PagersAdapter pagerAdapter;

    private String from;
    private String type;
    private String openId;

    /**
     * Starts the screen with the caller's tag stored under the intent extra key "from"; the
     * overload below starts it without that extra.
     */
    public static void show(Context context, String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request code callers can pass to showForResult; showForResult itself accepts any code, and
     * both the third-party success path and onNewIntent report RESULT_OK to whoever started the
     * screen for a result.
     */
    public final static int REQUEST_LOGIN_CODE = 1003;

    public static void showForResult(Activity activity, int forResultCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, forResultCode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (MainApplication.getInstance().isLogin()) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Enables raw-resource playback and muting on the shared GSYVideoManager before the player is
     * set up, so the android.resource URL can be played and the clip stays silent behind the form;
     * the cover drawable is shown until playback starts.
     */
    private void initVideo() {
        // 背景视频取自 raw 资源
        String url = "android.resource://" + this.getPackageName() + "/" + R.raw.login_bg;
        GSYVideoManager.instance().enableRawPlay(getApplicationContext());
        GSYVideoManager.instance().setNeedMute(true);
        videoPlayer.loadCoverImage(R.drawable.login_bg);
        videoPlayer.setUp(url, false, "");
        //是否需要循环播放,不设置为false
        videoPlayer.setLooping(true);
        // setShowType is a static setting, so onDestroy restores the default to keep it from
        // applying to later players.
        GSYVideoType.setShowType(4);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Opening this screen starts the background video, removes the saved current account and
     * unbinds push. The local logout therefore happens even if the user leaves without logging in.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initVideo();
        initAdapter();
        PrefsHelper.removeCurAccount(this);
        MobPushUtils.unBind();
    }

    /**
     * Builds the pages in tab order, index 0 LoginAccountFragment and index 1 LoginPhoneFragment;
     * the tab clicks in onViewClicked and the colours in onPageSelected rely on this order.
     */
    private void initAdapter() {
        fragments = new ArrayList<>();
        fragments.add(new LoginAccountFragment());
        fragments.add(new LoginPhoneFragment());
        pagerAdapter = new PagersAdapter(getSupportFragmentManager(), fragments);
        vPager.setAdapter(pagerAdapter);
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tvPsAway.setTextColor(ContextCompat.getColor(LoginActivity
                        .this, i == 0 ? R.color.white : R.color.common_text_gray));
                tvCodeAway.setTextColor(ContextCompat.getColor(LoginActivity
                        .this, i == 1 ? R.color.white : R.color.common_text_gray));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // UMShareAPI has to see the activity result so the authorization opened by getPlatformInfo
        // can report back to authListener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the player, resets the static show type set in initVideo, then frees the
        // UMShareAPI resources held for this activity.
        super.onDestroy();
        videoPlayer.release();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        UMShareAPI.get(this).release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming with the activity keeps the background clip from playing while the
        // screen is hidden.
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
    }

    @OnClick({R.id.tv_register, R.id.tv_ps_away, R.id.tv_code_away, R.id.tv_login_tip, R.id.iv_weixin,
            R.id.iv_qq, R.id.iv_sina})
    public void onViewClicked(View view) {
        // Tab clicks scroll the pager smoothly to the matching page. WeChat authorization starts
        // only when MyDeviceUtil reports the app installed, otherwise a toast is shown. QQ starts
        // authorization without that check, and Sina only shows a toast.
        switch (view.getId()) {
            case R.id.tv_register://注册
                RegisterCodeActivity.show(LoginActivity.this, "account_register");
                break;
            case R.id.tv_ps_away://账号登录
                vPager.setCurrentItem(0, true);
                break;
            case R.id.tv_code_away://验证码登录
                vPager.setCurrentItem(1, true);
                break;
            case R.id.iv_weixin://微信
                if (!MyDeviceUtil.isWeChatAppInstalled(LoginActivity.this)) {
                    CToast.showShort(LoginActivity.this, "请安装微信");
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.iv_qq://QQ
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_sina://微博
                MToast.showShort(LoginActivity.this, "敬请期待");
                break;
        }
    }

    /**
     * Receives the UMeng authorization outcome; only onComplete and onError act, and a cancel is
     * silent.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The "uid" entry of the returned profile map serves as the third-party id. WEIXIN
            // maps to "WX", QQ to "QQ" and SINA to "WB", and any other platform leaves type empty;
            // for example, a QQ authorization calls thirdLogin(uid, "QQ").
            String openId = data.get("uid");
            String type = "";
            if (SHARE_MEDIA.WEIXIN == platform) {
                type = "WX";
            } else if (SHARE_MEDIA.QQ == platform) {
                type = "QQ";
            } else if (SHARE_MEDIA.SINA == platform) {
                type = "WB";
            }
            thirdLogin(openId, type);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CToast.showShort(LoginActivity.this, "授权失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };


    /**
     * Logs in with a third-party id. On success the token is saved and the activity finishes with
     * RESULT_OK.
     */
    private void thirdLogin(final String openId, final String type) {
        // The token and user id from the response are stored in MainApplication; a null response
        // leaves the screen open with no message.
        BaseObserver<TokenRes> observer = new
                BaseObserver<TokenRes>(this, true, false) {
                    @Override
                    protected void onSuccess(TokenRes response) {
                        if (response != null) {
                            MainApplication.getInstance().saveToken(response.getAccessToken(), response.getUserId());
                            setResult(RESULT_OK);
                            LoginActivity.this.finish();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e, int errorType) {
                        // An errorType of 6025 opens RegisterCodeActivity in "third_register" mode
                        // with the same openId and type; any other failure does nothing here.
                        if (6025 == errorType) {
                            RegisterCodeActivity.show(LoginActivity.this, "third_register", openId, type);
                        }
                    }
                };
        // The request is registered through BaseActivity's addSubscription, which receives the
        // observer above.
        addSubscription(MonitorApi.getInstance().thirdLogin(openId, type), observer);
    }
}
