/*
 * One-screen intro. The enter button records the intro as shown through PrefsHelper.setAppIntro,
 * opens MainActivity, and finishes itself so that Back does not return here.
 */
package com.js.cjyh.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.PrefsHelper;

/**
 * First-run intro; entering the app marks it as shown.
 */
public class GuideActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.tv_enter).setOnClickListener(v -> {
            // The flag is written before navigating, so it is already stored when MainActivity
            // starts.
            PrefsHelper.setAppIntro(this, true);
            MainActivity.show(this);
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
