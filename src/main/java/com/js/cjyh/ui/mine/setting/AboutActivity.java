/*
 * Shows the about screen: initView styles the status bar and top bar and looks up the version
 * label, and init fills that label with DeviceUtil.getVersionName plus a suffix, so init must run
 * after initView.
 */
package com.js.cjyh.ui.mine.setting;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.DeviceUtil;

public class AboutActivity extends MActivity {

    private TextView txt_version_name;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black),
                ContextCompat.getColor(this, R.color.white), true);
        setTopBar("关于我们", true);
        txt_version_name = findViewById(R.id.txt_version_name);
    }

    @Override
    protected void init() {
        // Uses the field set in initView; running this first would dereference null.
        txt_version_name.setText(DeviceUtil.getVersionName(this)+"版本");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about;
    }
}
