/*
 * Shows a VersonRes taken from the intent, and nothing is fetched. The update button hands its
 * update path to an ACTION_VIEW intent. isMustUpdate is read in two places, for the close button's
 * visibility and in onBackPressed, so both follow the same extra.
 */
package com.js.cjyh.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.response.VersonRes;
import com.js.cjyh.ui.base.BaseActivity;

/**
 * The new-version notice from extra "apkUpdate"; 更新 opens the download link. A forced update
 * has no close and ignores Back.
 */
public class UpdateActivity extends BaseActivity {

    private VersonRes verson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initExtra() {
        verson = (VersonRes) getIntent().getSerializableExtra("apkUpdate");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_desc)).setText(verson.getDescription());
        findViewById(R.id.tv_update).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(verson.getUpdatePath()))));
        View close = findViewById(R.id.tv_close);
        close.setVisibility(verson.isMustUpdate() ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Skipping super consumes Back without any effect.
        if (!verson.isMustUpdate()) {
            super.onBackPressed();
        }
    }
}
