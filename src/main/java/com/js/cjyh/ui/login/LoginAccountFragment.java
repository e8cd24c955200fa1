/*
 * Logs in with a phone number and password. On success it stores the returned token and user id in
 * MainApplication and closes the host activity. Both fields are checked locally before the
 * request, and a failed check focuses the bad field and shows a toast.
 */
package com.js.cjyh.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.TokenRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.ValidateUtil;

/**
 * Login page for a phone number and password. It is page 0 of LoginActivity's pager.
 */
public class LoginAccountFragment extends BaseFragment {
    private EditText edPhone;
    private EditText edPsd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_login;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        edPhone = root.findViewById(R.id.ed_phone);
        edPsd = root.findViewById(R.id.ed_psd);
        root.findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {

    }

    /**
     * Neither value is trimmed, so a password made only of spaces passes the empty check.
     */
    private void login() {
        String tel = edPhone.getText().toString();
        String psd = edPsd.getText().toString();
        if (!ValidateUtil.isMobileNO(tel)) {
            edPhone.requestFocus();
            CToast.showShort(getActivity(), "请正确输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            edPsd.requestFocus();
            CToast.showShort(getActivity(), "密码不能为空");
            return;
        }
        // Only the phone and the password are filled in; the last two parameters are passed as
        // null.
        addSubscription(MonitorApi.getInstance().userLogin(tel, psd, null, null),
                new BaseObserver<TokenRes>(getActivity(), true) {
                    @Override
                    protected void onSuccess(TokenRes response) {
                        // A null response is ignored and the host activity stays open. The token
                        // is saved before finish, so it is in place once the activity closes.
                        if (response != null) {
                            MainApplication.getInstance().saveToken(response.getAccessToken(), response.getUserId());
                            getActivity().finish();
                        }
                    }
                });
    }
}
