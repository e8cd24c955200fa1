package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.request.MineSaveUserInfoReq;
import com.js.cjyh.response.MineHomeRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.CToast;

/**
 * 个人信息: nickname and signature (edited in SignatureActivity), saved with "保存". Fields the
 * form does not show are sent as null.
 */
public class PersonInfoActivity extends BaseActivity {

    private static final int REQUEST_SIGN = 100;

    private ImageView ivHead;
    private EditText edNickname;
    private TextView tvSign;
    private String headUrl;
    private String sign;

    public static void startActivity(Activity activity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }
        activity.startActivity(new Intent(activity, PersonInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("个人信息").setAction("保存").setBack(0);
        ivHead = findViewById(R.id.iv_head);
        edNickname = findViewById(R.id.ed_nickname);
        tvSign = findViewById(R.id.tv_sign);
        findViewById(R.id.lLayout_sign).setOnClickListener(v -> SignatureActivity.startActivityForResult(this, REQUEST_SIGN, sign));
        tvAction.setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        addSubscription(MonitorApi.getInstance().getMineHomeInfo(), new BaseObserver<MineHomeRes>(this) {
            @Override
            protected void onSuccess(MineHomeRes res) {
                headUrl = res.headUrl;
                sign = res.sign;
                GlideUtil.loadImageCircleCenterCrop(PersonInfoActivity.this, headUrl, ivHead, R.drawable.violation_car, R.drawable.violation_car);
                edNickname.setText(res.nickname);
                tvSign.setText(sign);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN && resultCode == RESULT_OK && data != null) {
            sign = data.getStringExtra(SignatureActivity.SIGNATURE_PARAMS);
            tvSign.setText(sign);
        }
    }

    private void save() {
        String nickname = edNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            edNickname.requestFocus();
            CToast.showShort(this, "昵称不能为空");
            return;
        }
        MineSaveUserInfoReq req = new MineSaveUserInfoReq();
        req.headUrl = headUrl;
        req.nickname = nickname;
        req.sign = sign;
        addSubscription(MonitorApi.getInstance().saveUserInfo(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(PersonInfoActivity.this, "保存成功");
                finish();
            }
        });
    }
}
