/*
 * Lets a signed-in user change the login password. When the confirm button is tapped, modifyPsd
 * reads the old, new and repeated-new fields, checks them in screen order and stops at the first
 * empty one, focusing it and showing a short toast. It then requires the new and repeated values
 * to match exactly before sending all three strings to the remote updatePassword call. Only the
 * success callback closes the screen, so any other outcome leaves the typed input in place.
 */
package com.js.cjyh.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.UIUtil;

public class ModifyPsdActivity extends BaseActivity {


    @BindView(R.id.ed_psd)
    EditText edPsd;
    @BindView(R.id.ed_o_psd)
    EditText edOpsd;
    @BindView(R.id.ed_psd_again)
    EditText edPsdAgain;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * No extras are put on the intent, so initExtra has nothing to read.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ModifyPsdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("修改登录密码").setBack(View.VISIBLE);
    }

    /**
     * Hooks the new and repeated-new fields so that every keystroke re-runs loginEnable. The
     * old-password field gets no watcher, so its content never affects the button state.
     */
    private void edWatcher() {
        edPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edPsdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Enables confirm only when both new-password fields are non-empty; whether they match is left
     * to modifyPsd. Example: "abc" with "" disables it, while "abc" with "xyz" enables it.
     */
    private void loginEnable() {
        String pwd = this.edPsd.getText().toString();
        String pwdTwo = this.edPsdAgain.getText().toString();
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdTwo)) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);
        }
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_psd;
    }

    /**
     * Receives confirm-button clicks through the binding class; only that id is handled.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                modifyPsd();
                break;
        }
    }

    private void modifyPsd() {
        UIUtil.hideSoftKeyboard(this);

        String oldPsd = edOpsd.getText().toString();
        String psd = edPsd.getText().toString();
        String againPsd = edPsdAgain.getText().toString();
        if (TextUtils.isEmpty(oldPsd)) {
            edOpsd.requestFocus();
            CToast.showShort(this, "原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            edPsd.requestFocus();
            CToast.showShort(this, "新密码不能为空");

            return;
        }
        if (TextUtils.isEmpty(againPsd)) {
            edPsdAgain.requestFocus();
            CToast.showShort(this, "确认密码不能为空");
            return;
        }

        // The comparison is exact and case-sensitive, with no trimming, so "abc " and "abc" are
        // rejected as different.
        if (!psd.equals(againPsd)) {
            CToast.showShort(this, "您两次输⼊的密码不⼀致");
            return;
        }
        modifyPsdApi(oldPsd, psd, againPsd);

    }

    /**
     * Sends the confirmation as well, even though it has already been matched locally. The request
     * is registered through addSubscription from BaseActivity.
     */
    private void modifyPsdApi(String oldPwd, String newPwd, String confirmNewPwd) {
        BaseObserver<Void> observer = new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                // finish() runs only here, on success, returning to the previous screen.
                CToast.showShort(ModifyPsdActivity.this, "密码修改成功");
                ModifyPsdActivity.this.finish();
            }

            @Override
            protected void onFailure(ApiException e, int code) {
            }
        };
        addSubscription(MonitorApi.getInstance().updatePassword(oldPwd, newPwd, confirmNewPwd), observer);
    }
}
