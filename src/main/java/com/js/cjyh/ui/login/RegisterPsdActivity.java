/*
 * Completes a registration begun on an earlier screen. show packs from, account, code, openId and
 * type into extras, initExtra reads them back, and register sends them with the entered password
 * and invite code. A single observer handles both registration calls. On success it stores the
 * token, opens LoginActivity with "register" and closes this screen.
 */
package com.js.cjyh.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.TokenRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;

/**
 * Last registration step: the password and an optional invite code. "account_register" registers
 * the phone, any other from registers the third-party account.
 */
public class RegisterPsdActivity extends BaseActivity {

    private EditText edPsd;
    private EditText edInvite;
    /**
     * All five values come from the launching intent. openId and type are null when the
     * four-argument show was used.
     */
    private String from, account, code, openId, type;

    /**
     * Shortcut for phone registration that passes openId and type as null.
     */
    public static void show(Context context, String from, String account, String code) {
        show(context, from, account, code, null, null);
    }

    public static void show(Context context, String from, String account, String code, String openId, String type) {
        Intent intent = new Intent(context, RegisterPsdActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("account", account);
        intent.putExtra("code", code);
        intent.putExtra("openId", openId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_psd;
    }

    @Override
    protected void initExtra() {
        from = getIntent().getStringExtra("from");
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("设置密码").setBack(View.VISIBLE);
        edPsd = findViewById(R.id.ed_psd);
        edInvite = findViewById(R.id.ed_invite);
        findViewById(R.id.tv_sure).setOnClickListener(v -> register());
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the password is required. The invite code is sent as typed and may be empty, and
     * neither value is trimmed.
     */
    private void register() {
        String psd = edPsd.getText().toString();
        if (TextUtils.isEmpty(psd)) {
            edPsd.requestFocus();
            CToast.showShort(this, "密码不能为空");
            return;
        }
        String invite = edInvite.getText().toString();
        // Built once so that both branches handle the result in the same way. A null token leaves
        // the screen open.
        BaseObserver<TokenRes> observer = new BaseObserver<TokenRes>(this, true) {
            @Override
            protected void onSuccess(TokenRes tokenRes) {
                if (tokenRes != null) {
                    MainApplication.getInstance().saveToken(tokenRes.getAccessToken(), tokenRes.getUserId());
                    LoginActivity.show(RegisterPsdActivity.this, "register");
                    finish();
                }
            }
        };
        // Any from other than exactly "account_register", null included, takes the third-party
        // branch with openId and type.
        if ("account_register".equals(from)) {
            addSubscription(MonitorApi.getInstance().registerPhone(account, psd, code, null, invite), observer);
        } else {
            addSubscription(MonitorApi.getInstance().registerThird(account, psd, code, openId, type, null, null, invite), observer);
        }
    }
}
