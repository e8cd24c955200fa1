/*
 * Phone-and-code login page shown in LoginActivity's pager. Text watchers on both fields toggle
 * the clear icons and enable the login button only for a valid mobile number together with a
 * non-empty code. Sending a code checks the number and requests a LOGIN_SMSCODE message; on
 * success it locks the send button for a 60-second countdown. Login repeats the checks, calls
 * userLogin with the phone and code, saves the returned token and finishes the host activity.
 */
package com.js.cjyh.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.TokenRes;
import com.js.cjyh.rx.RxCountDown;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.ValidateUtil;

public class LoginPhoneFragment extends BaseFragment {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.iv_code_clear)
    ImageView ivCodeClear;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        edWatcher();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    /**
     * Both watchers act in onTextChanged, so the clear icons and the button state follow every
     * keystroke, including text emptied by the clear icons.
     */
    private void edWatcher() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // as text appears.
                ivPhoneClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivCodeClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recomputed from both fields whenever either one changes. For example, an empty or invalid
     * number disables the button whatever the code is, while a number passing
     * ValidateUtil.isMobileNO with code "1234" enables it.
     */
    private void loginEnable() {
        String tel = edPhone.getText().toString();
        String code = edCode.getText().toString();
        if (TextUtils.isEmpty(tel) || !ValidateUtil.isMobileNO(tel)
                || TextUtils.isEmpty(code)) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_phone_clear, R.id.iv_code_clear, R.id.tv_send_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_clear:
                edPhone.setText("");
                break;
            case R.id.iv_code_clear:
                edCode.setText("");
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * Checks only the number, so the code field may still be empty here; an invalid number moves
     * focus back to the phone field and shows a toast.
     */
    private void sendCode() {
        String tel = edPhone.getText().toString();
        if (ValidateUtil.isMobileNO(tel)) {
            getCode();
        } else {
            edPhone.requestFocus();
            CToast.showShort(getActivity(), "请正确输入手机号码");
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String tel = edPhone.getText().toString();
        BaseObserver<Void> observer =
                new BaseObserver<Void>(getActivity(), true, true) {
                    @Override
                    protected void onSuccess(Void response) {
                        // The countdown starts only after the server accepts the request, so a
                        // failure leaves the button usable for another attempt.
                        startCountDown();
                    }

                    @Override
                    protected void onFailure(ApiException e, int errorType) {

                    }
                };
        addSubscription(MonitorApi.getInstance().sendCode(tel, "LOGIN_SMSCODE"), observer);
    }

    private void startCountDown() {
        // The button stays disabled for the whole countdown so no second request can be sent. Each
        // value num emitted by RxCountDown is shown in the label, and on completion the default
        // text and the enabled state are restored. Timer errors are ignored.
        tvSendCode.setEnabled(false);
        addSubscription(RxCountDown.countdown(60L).subscribe(
                num -> tvSendCode.setText(num + "s后可重发"),
                e -> {},
                () -> {
                    tvSendCode.setText(getString(R.string.get_send_code));
                    tvSendCode.setEnabled(true);
                }));
    }

    /**
     * Repeats the loginEnable checks, checking the number before the code, and moves focus to the
     * first failing field with a toast.
     */
    private void login() {
        String tel = edPhone.getText().toString();
        String code = edCode.getText().toString();
        if (TextUtils.isEmpty(tel) || !ValidateUtil.isMobileNO(tel)) {
            edPhone.requestFocus();
            CToast.showShort(getActivity(), "请正确输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            edCode.requestFocus();
            CToast.showShort(getActivity(), "验证码不能为空");
            return;
        }

        BaseObserver<TokenRes> observer =
                new BaseObserver<TokenRes>(getActivity(), true, true) {
                    @Override
                    protected void onSuccess(TokenRes response) {
                        if (response != null) {
                            // Unlike LoginActivity's third-party path, no result code is set
                            // before the host activity finishes.
                            MainApplication.getInstance().saveToken(response.getAccessToken(), response.getUserId());
                            getActivity().finish();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e, int errorType) {
                    }
                };
        // Only the phone and code positions are filled, and the other two arguments are passed as
        // null.
        addSubscription(MonitorApi.getInstance()
                .userLogin(tel, null, code, null), observer);
    }
}
