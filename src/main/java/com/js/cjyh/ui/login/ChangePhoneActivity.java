/*
 * Shows the current number, sends a verification code to a new number, and submits the change.
 * initData fills oldPhone from the user profile. sendCode and changePhone each validate the new
 * number on their own, and changePhone sends the new number, the old number and the code together.
 * After a successful send, the send button stays disabled for a 60-second countdown and is
 * re-enabled when the countdown completes.
 */
package com.js.cjyh.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.MineUserMessageRes;
import com.js.cjyh.rx.RxCountDown;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.ValidateUtil;

/**
 * Binds a new phone number: the code is sent to the new number and checked with the change.
 */
public class ChangePhoneActivity extends BaseActivity {

    private TextView tvOldPhone;
    private EditText edPhone;
    private EditText edCode;
    private TextView tvSendCode;
    /**
     * Filled only by the profile reply in initData, and null until that reply arrives.
     */
    private String oldPhone;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ChangePhoneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("更换手机号").setBack(View.VISIBLE);
        tvOldPhone = findViewById(R.id.tv_old_phone);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_sure).setOnClickListener(v -> changePhone());
    }

    @Override
    protected void initData() {
        addSubscription(MonitorApi.getInstance().getUserMessage(), new BaseObserver<MineUserMessageRes>(this) {
            @Override
            protected void onSuccess(MineUserMessageRes res) {
                oldPhone = res.userInfoDTO.phone;
                tvOldPhone.setText("当前手机号：" + oldPhone);
            }
        });
    }

    private void sendCode() {
        String phone = edPhone.getText().toString();
        if (!ValidateUtil.isMobileNO(phone)) {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }
        // The number is sent with the "CHANGE_PHONE" purpose. The countdown starts only after the
        // server accepts the send, so a failed send leaves the button usable.
        addSubscription(MonitorApi.getInstance().sendCode(phone, "CHANGE_PHONE"), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(ChangePhoneActivity.this, "验证码已发送，请注意查收");
                // The button is disabled before the countdown starts, so taps during the countdown
                // cannot request another code.
                tvSendCode.setEnabled(false);
                // The countdown is registered through addSubscription like the requests. Each
                // emitted value updates the label, so 59 shows "59s后可重发". Errors are ignored.
                addSubscription(RxCountDown.countdown(60L).subscribe(
                        num -> tvSendCode.setText(num + "s后可重发"),
                        e -> {},
                        () -> {
                            // On completion the original label and the enabled state come back.
                            tvSendCode.setText(getString(R.string.get_send_code_again));
                            tvSendCode.setEnabled(true);
                        }));
            }
        });
    }

    /**
     * Checks run in order: number format first, then a non-empty code. The first failure focuses
     * its field and stops. The code is not trimmed.
     */
    private void changePhone() {
        String phone = edPhone.getText().toString();
        String code = edCode.getText().toString();
        if (!ValidateUtil.isMobileNO(phone)) {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            edCode.requestFocus();
            CToast.showShort(this, "验证码不能为空");
            return;
        }
        addSubscription(MonitorApi.getInstance().changePhone(phone, oldPhone, code), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(ChangePhoneActivity.this, "手机号修改成功");
                // The screen closes only after the server confirms the change.
                finish();
            }
        });
    }
}
