/*
 * Runs the settings screen, where each tapped row opens another screen or a confirm dialog. The
 * cache size is computed once when the views are set up, and only the cache-clear path updates it
 * later. Logging out first asks the server, then clears local account and push state and opens
 * login for a result. Any result for that request code closes this screen.
 */
package com.js.cjyh.ui.mine.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.ChangePhoneActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.login.ModifyPsdActivity;
import com.js.cjyh.ui.mine.FeedbackActivity;
import com.js.cjyh.ui.news.detail.ChangeFontActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.FileUtil;
import com.js.cjyh.util.Global;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.self.MobPushUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Bound by SettingActivity_ViewBinding; also handed to UIUtil.clearAppCache so the shown size
     * can change after a clear.
     */
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Bound to the same view as the LoginOut click handler; disabled after a successful logout so
     * it can't start a second logout.
     */
    @BindView(R.id.quit_btn)
    TextView exitButton;

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("设置").setBack(View.VISIBLE);
        // Calculated synchronously during view setup; nothing here recomputes it when the screen
        // is shown again.
        tvCache.setText(FileUtil.calculateCacheSize(this));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.feed_back_rl)
    public void turnToFeedback() {
        FeedbackActivity.startActivity(this);
    }

    @OnClick(R.id.about_us)
    public void turnToAboutUs() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.rl_cache_clear)
    public void cacheClear() {
        DialogHelper.getConfirmDialog(this, "", "清空缓存？", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only from the dialog's listener, so dismissing the dialog any other way
                // leaves the cache alone.
                UIUtil.clearAppCache(tvCache, true);
            }
        }).show();
    }

    @OnClick(R.id.quit_btn)
    public void LoginOut() {
        DialogHelper.getConfirmDialog(this, "", "退出当前账号", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Local cleanup lives only in onSuccess, so if the server call fails the account
                // stays signed in on the device.
                addSubscription(MonitorApi.getInstance().logOut(), new BaseObserver<Void>(SettingActivity.this, true) {
                    @Override
                    protected void onSuccess(Void t) {
                        // Order: push alias, stored account, push binding, then the toast, the
                        // disabled button and the login screen.
                        Global.setJPushAlias(SettingActivity.this, false);
                        PrefsHelper.removeCurAccount(SettingActivity.this);
                        MobPushUtils.unBind();
                        CToast.showShort(SettingActivity.this, "已退出");
                        exitButton.setEnabled(false);
                        // The request code is the one onActivityResult checks to finish this
                        // screen.
                        LoginActivity.showForResult(SettingActivity.this, LoginActivity.REQUEST_LOGIN_CODE);
                    }
                });
            }
        }).show();
    }

    @OnClick(R.id.modify_password)
    public void turnToModifyPassword() {
        ModifyPsdActivity.show(this);
    }

    @OnClick(R.id.rl_phone)
    public void onViewClicked() {
        ChangePhoneActivity.show(this);
    }

    @OnClick(R.id.rLayout_font_size)
    public void toFontSize() {
        startActivity(new Intent(this, ChangeFontActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any result code, cancel included, so the user never comes back to settings
        // for a signed-out account.
        if (requestCode == LoginActivity.REQUEST_LOGIN_CODE) {
            finish();
        }
    }

    @OnClick(R.id.txt_serve_terms)
    public void toServeTerms() {
        // The URL is passed with its literal {timestamp} placeholder; this class does no
        // substitution.
        WebActivity.show(this, "http://files.example/html/app/service.htm?timestamp={timestamp}");
    }
    @OnClick(R.id.txt_privacy_policy)
    public void toPrivacyPolicy() {
        WebActivity.show(this, "http://docs.example/privacy.htm?timestamp={timestamp}");
    }
}
