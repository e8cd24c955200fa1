/*
 * Splash screen that first makes the user accept the privacy policy, remembering the answer in
 * preferences, before any navigation. init then picks a path. If the intro flag is not set, it
 * waits two steps and opens the guide. If cached launch ads exist, it shows AdFragment and hides
 * the splash layer after three steps. Otherwise it waits two steps and opens the main screen. Push
 * extras from new intents go to PlayloadDelegate. isDestory keeps a late countdown from touching
 * views after destroy.
 */
package com.js.cjyh.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.model.ADData;
import com.js.cjyh.response.ADRes;
import com.js.cjyh.rx.RxCountDown;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.guide.GuideActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CacheManager;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PlayloadDelegate;
import com.js.cjyh.util.PrefUtil;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.dialog.MDialog;

import java.util.List;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_splash)
    RelativeLayout rlSplash;

    /**
     * Set in onDestroy and checked when the splash-hiding countdown completes, so a completion
     * after destruction does not touch rlSplash.
     */
    private boolean isDestory = false;  //倒计时 destroy

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        MainApplication.getInstance().refreshIconPreFix();

        // Nothing moves on until the policy is agreed now or was agreed before.
        showPrivacyDialog();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, whose extras are then handed on.
        setIntent(intent);
        dealPushResponse(getIntent());
    }

    private void dealPushResponse(Intent intent) {
        if (intent != null) {
            // Extras may be null and are passed on as they are.
            Bundle playloadBundle = intent.getExtras();
            PlayloadDelegate playloadDelegate = new PlayloadDelegate();
            playloadDelegate.playload(this, playloadBundle);
        }
    }

    @Override
    protected void initExtra() {

    }

    private void init() {
        MLog.i("是否已展示过引导页：" + PrefsHelper.isAppIntro(this));
        if (!PrefsHelper.isAppIntro(this)) {
            // redirectTo rechecks the same flag when its countdown ends, so this path leads to
            // GuideActivity.
            redirectTo();
            return;
        }

        //广告
        ADRes adRes = CacheManager.readJson(MainApplication.getInstance(), "launcher.config", ADRes.class);
        if (adRes != null) {
            List<ADData> carouselDTOList = adRes.getCarouselDTOList();
            if (carouselDTOList != null && carouselDTOList.size() > 0) {
                MLog.i("缓存中广告：" + GsonUtil.toJson(adRes));
                // From here AdFragment handles navigation with its own timer, skip and ad taps.
                // Returning early skips redirectTo, which would otherwise race it to open the main
                // screen.
                addFragment(R.id.fl_content, AdFragment.newInstance(carouselDTOList));
                addSubscription(RxCountDown.countdown(3).subscribe(t -> {
                }, e -> {
                }, () -> {
                    if (isDestory)
                        return;
                    rlSplash.setVisibility(View.GONE);
                }));
                return;
            }
        }
        redirectTo();
    }

    private void launchAnima() {
        // Fades the root from 80% to full opacity over 3000 ms, then opens MainActivity and
        // finishes.
        AlphaAnimation anima = new AlphaAnimation(0.8f, 1.0f);
        anima.setDuration(3000);
        anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                UIUtil.redirectTo(LaunchActivity.this, MainActivity.class);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        root.startAnimation(anima);

    }

    private void redirectTo() {
        MLog.i("跳转处理...");
        // Waits two countdown steps and rereads the intro flag at completion: false opens the
        // guide, true opens the main screen. Both paths finish the splash.
        addSubscription(RxCountDown.countdown(2).subscribe(t -> {
        }, e -> {
        }, () -> {
            if (!PrefsHelper.isAppIntro(this)) {
                GuideActivity.show(this);
                finish();
            } else {
                MainActivity.show(this);
                finish();
            }
        }));
    }

    /**
     * 弹出隐私政策弹窗
     */
    private void showPrivacyDialog() {
        // Defaults to false, so the dialog appears on first launch.
        boolean hasAgree = (boolean) PrefUtil.get(this, "has_agree_privacy_policy", false);
        MLog.i("是否已同意隐私政策：" + hasAgree);
        if (hasAgree) {
            init();
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_privacy_policy, null);

        TextView txtNotAgree, txtAgree, txtServeTerms, txtPrivacyPolicy;
        txtNotAgree = view.findViewById(R.id.txt_not_agree);
        txtAgree = view.findViewById(R.id.txt_agree);
        txtServeTerms = view.findViewById(R.id.txt_serve_terms);
        txtPrivacyPolicy = view.findViewById(R.id.txt_privacy_policy);

        Dialog dialog = MDialog.createCenterDialog(this, view, 0, 0);
        // Not cancelable, so back or an outside touch cannot close the dialog without a choice.
        dialog.setCancelable(false);

        txtNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Declining saves nothing, so the dialog appears again on the next launch.
                finish();
            }
        });

        txtAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Saved before init, so later launches go straight to init.
                PrefUtil.put(LaunchActivity.this, "has_agree_privacy_policy", true);
                init();
            }
        });

        txtServeTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in a web screen while the dialog stays up behind it.
                WebActivity.show(LaunchActivity.this, "http://files.example/html/cien/service.htm?timestamp={timestamp}");
            }
        });

        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.show(LaunchActivity.this, "http://appfiles.example/privacy.htm?timestamp={timestamp}");
            }
        });

        dialog.show();
    }

}
