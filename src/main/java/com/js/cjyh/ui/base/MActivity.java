package com.js.cjyh.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.js.cjyh.R;
import com.lzy.okgo.OkGo;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the findViewById screens with the top bar (layout_top_bar). onCreate sets the layout,
 * then runs initView, initListener, init and getData in that order.
 */
public abstract class MActivity extends AppCompatActivity {

    private WaitDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        initView();
        initListener();
        init();
        getData();
    }

    protected abstract int getLayoutResID();

    protected abstract void initView();

    protected void initListener() {
    }

    protected void init() {
    }

    protected void getData() {
    }

    /**
     * Colours the status bar; with applyTextColor set, its icons are drawn light or dark to match
     * textColor.
     */
    protected void setStatusBarAndTextColor(int statusBarColor, int textColor, boolean applyTextColor) {
        getWindow().setStatusBarColor(statusBarColor);
        if (applyTextColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean dark = Color.red(textColor) + Color.green(textColor) + Color.blue(textColor) < 384;
            getWindow().getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }

    protected void setTopBar(String title, boolean showBack) {
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        View back = findViewById(R.id.lLayout_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new WaitDialog(this);
        }
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hands the result on to EasyPermissions, which runs the screen's @AfterPermissionGranted
     * method after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        hideProgress();
        super.onDestroy();
    }
}
