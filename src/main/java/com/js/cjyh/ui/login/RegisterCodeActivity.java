/*
 * Runs the first step of registration: the user enters a phone number, requests an SMS code, types
 * it, ticks the agreement box and taps register. The from extra picks between plain phone
 * registration ("account_register") and a third-party flow that also carries openId and type. That
 * choice sets the code type sent, the verification call used and which RegisterPsdActivity
 * overload opens next. Text watchers keep the clear icons and register button in step with the
 * fields, and a countdown locks the send button after a code is sent. A verification failure with
 * code 6000 instead registers the third-party account directly.
 */
package com.js.cjyh.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.TokenRes;
import com.js.cjyh.rx.RxCountDown;
import com.js.cjyh.span.RichString;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.util.ValidateUtil;

public class RegisterCodeActivity extends BaseActivity {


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
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_fw)
    TextView tvFw;
    /**
     * Starts unticked and flips only through iv_check clicks. checkSmsCode refuses to continue
     * while it is false.
     */
    private boolean isCheck = false;
    /**
     * Filled in initExtra. openId and type stay null when the extras lack them, as happens with
     * the one-argument show.
     */
    private String from,openId,type;

    //from=account_register 账号注册
    public static void show(Context context, String from) {
        // Only from is set here, so any from value other than "account_register" still takes the
        // third-party path below, with null openId and type.
        Intent intent = new Intent(context, RegisterCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void show(Context context, String from,String openCode,String type) {
        // openCode is stored under the "openId" key, which initExtra reads back into openId.
        Intent intent = new Intent(context, RegisterCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("openId", openCode);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("账号注册").setBack(View.VISIBLE);
        // The watchers are attached before any typing, so the clear icons and register button
        // follow the fields from the first keystroke.
        edWatcher();
        initTips();
    }

    private void refreshCheck() {
        ivCheck.setImageResource(isCheck ? R.drawable.fw_checked : R.drawable.fw_un_checked);
    }

    /**
     * Builds the agreement line as one spannable. A plain prefix is followed by a coloured
     * clickable span that opens the service page in WebActivity, then a joiner and a second
     * clickable span for the privacy page.
     */
    private void initTips() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("登录或注册视为同意")
                .append(new RichString("《服务协议》").setTextColor(ContextCompat.getColor(this, R.color.btn_color_1)).setClickable(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.show(RegisterCodeActivity.this,"http://service.example/html/service.htm?timestamp={timestamp}");
                    }
                }).toRichString())
                .append("及").append(new RichString("《隐私政策》").setTextColor(ContextCompat.getColor(this, R.color.btn_color_1)).setClickable(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.show(RegisterCodeActivity.this,"http://privacy.example/privacy.htm?timestamp={timestamp}");
            }
        }).toRichString());
        // Without LinkMovementMethod the ClickableSpans would render but never receive taps.
        tvFw.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击
        tvFw.setText(stringBuilder);
    }

    @Override
    protected void initExtra() {
        // Both show methods put a bundle, so extras exist when the activity is launched through
        // them.
        from = getIntent().getExtras().getString("from");
        if (getIntent().getExtras().containsKey("openId")) {
            openId = getIntent().getExtras().getString("openId");
        }  if (getIntent().getExtras().containsKey("type")) {
            type = getIntent().getExtras().getString("type");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    private void edWatcher() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as
                // text appears or clears.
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
     * Enables register only when the phone passes isMobileNO and the code is non-empty. The
     * agreement box is not part of this check; it is tested at click time in checkSmsCode.
     */
    private void loginEnable() {
        String phone = this.edPhone.getText().toString();
        String code = this.edCode.getText().toString();
        if (!TextUtils.isEmpty(phone) && ValidateUtil.isMobileNO(phone) && !TextUtils.isEmpty(code)) {
            tvRegister.setEnabled(true);
        } else {
            tvRegister.setEnabled(false);
        }
    }

    /**
     * A single handler serves five views. Clearing a field with setText("") fires its watcher,
     * which hides the clear icon and re-runs loginEnable.
     */
    @OnClick({R.id.iv_phone_clear, R.id.iv_code_clear, R.id.tv_send_code, R.id.tv_register, R.id.iv_check})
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
            case R.id.tv_register:
                checkSmsCode();
                break;
            case R.id.iv_check:
                isCheck = !isCheck;
                refreshCheck();
                break;
        }
    }

    /**
     * A code is requested only for a phone that passes isMobileNO; otherwise focus returns to the
     * phone field.
     */
    private void sendCode() {
        if (ValidateUtil.isMobileNO(edPhone.getText().toString())) {
            getCode();
        } else {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
        }
    }

    //获取验证码
    private void getCode() {
        String account = edPhone.getText().toString();
        BaseObserver<Void> observer = new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                startCountDown();
                CToast.showShort(RegisterCodeActivity.this, "验证码已发送，请注意查收");
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // Failure code 6002 opens the dialog that offers to log in instead; this override
                // takes no action for other codes.
                if (code == 6002) {
                    loginDialog();
                }
            }
        };
        // The code type depends on from: "account_register" sends REGIST_PHONE, and any other
        // value sends REGIST_THIRD.
        addSubscription(MonitorApi.getInstance().sendCode(account, "account_register".equals(from) ? "REGIST_PHONE" : "REGIST_THIRD"), observer);
    }


    private void startCountDown() {
        // The button is disabled before the countdown subscribes, so no second code can be
        // requested while it runs.
        tvSendCode.setEnabled(false);

        // Each value emitted by countdown(60L) is shown followed by the resend text. Errors are
        // swallowed, and the label is restored and the button re-enabled only on completion.
        addSubscription(RxCountDown.countdown(60L)
                .subscribe(seconds -> tvSendCode.setText(seconds + "s后可重发"), throwable -> {
                }, () -> {
                    tvSendCode.setText(getString(R.string.get_send_code_again));
                    tvSendCode.setEnabled(true);
                }));
    }


    /**
     * Checks run in this order: valid phone, non-empty code, ticked agreement. An invalid phone
     * skips the whole block and falls through to the focus-and-toast at the end.
     */
    private void checkSmsCode() {
        UIUtil.hideSoftKeyboard(this);
        String account = edPhone.getText().toString();
        String codeNum = edCode.getText().toString();
        if (!TextUtils.isEmpty(account) && ValidateUtil.isMobileNO(account)) {
            if (TextUtils.isEmpty(codeNum)) {
                edCode.requestFocus();
                CToast.showShort(RegisterCodeActivity.this, "短信验证码不能为空");
                return;
            }
            if (!isCheck) {
               CToast.showShort(RegisterCodeActivity.this,"请勾选服务及隐私协议");
                return;
            }
            BaseObserver<Void> observer = new BaseObserver<Void>(this, true, false) {
                @Override
                protected void onSuccess(Void aVoid) {
                    redireToRegisterPsd(account, codeNum);

                }

                @Override
                protected void onFailure(ApiException e, int code) {
                    // Code 6000 switches to direct third-party registration with the same phone
                    // and code. Any other failure shows the server's message.
                    if (6000 == code) {
                       registerThird(codeNum, account);
                    }else{
                        CToast.showShort(RegisterCodeActivity.this,e.getMsg());
                    }
                }
            };
            // "account_register" verifies the code on its own; other sources also send openId and
            // type.
            if ("account_register".equals(from)) {
                addSubscription(MonitorApi.getInstance().checkSmsCode(account, codeNum), observer);
            } else {
                addSubscription(MonitorApi.getInstance().checkThirdSmsCode(account, codeNum,openId,type), observer);

            }
            // This return stops the invalid-phone message below from running once a request has
            // been sent.
            return;
        }
        edPhone.requestFocus();
        CToast.showShort(RegisterCodeActivity.this, "请正确输入手机号码");
    }

    /**
     * Sends an empty second argument and three nulls along with phone, code, openId and type. On
     * success it saves the access token and user id before opening LoginActivity with "register".
     * A null response leaves the screen unchanged.
     */
    private void registerThird(String codeNum, String account) {
        BaseObserver<TokenRes> observer = new BaseObserver<TokenRes>(this, true, true) {
            @Override
            protected void onSuccess(TokenRes tokenRes) {
                if(null!=tokenRes) {
                    MainApplication.getInstance().saveToken(tokenRes.getAccessToken(),tokenRes.getUserId());
                    LoginActivity.show(RegisterCodeActivity.this, "register");
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        };
        addSubscription(MonitorApi.getInstance().registerThird(account,"",codeNum,openId,type,null,null,null), observer);
    }

    /**
     * The confirm dialog has a login button and a cancel button. Only the login button has a
     * listener, and it opens LoginActivity.
     */
    private void loginDialog() {
        DialogHelper.getConfirmDialog(this, "手机号已注册", "该号码已注册，是否直接登录？", "去登录", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //去登录
                LoginActivity.show(RegisterCodeActivity.this);


            }
        }).create().show();
    }

    /**
     * Chooses the RegisterPsdActivity overload by from. The account path passes phone and code,
     * and the other path also forwards openId and type.
     */
    private void redireToRegisterPsd(String account, String codeNum) {
        if ("account_register".equals(from)) {
            RegisterPsdActivity.show(RegisterCodeActivity.this, from,account, codeNum);
        } else {
            RegisterPsdActivity.show(RegisterCodeActivity.this, from,account, codeNum,openId,type);
        }
    }
}
