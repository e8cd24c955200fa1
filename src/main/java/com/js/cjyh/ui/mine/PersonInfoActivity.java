/*
 * Edits the signed-in user's profile and saves it in one request. initData makes two reads: the
 * home info gives the avatar url, nickname and signature, and the person info gives sex and
 * constellation. headUrl and sign hold what save sends for the avatar and signature. They change
 * when the home info arrives, when an avatar upload succeeds and when SignatureActivity returns a
 * text. The other fields are read from the views at save time, and save closes the screen once the
 * server accepts it.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.listener.QiNiuCallback;
import com.js.cjyh.request.MineSaveUserInfoReq;
import com.js.cjyh.response.MineHomeRes;
import com.js.cjyh.response.PersonInfoRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.upload.QiNiuManager;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.widget.GridImageChooseView;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 个人信息: avatar (picked with the system picker and uploaded to Qiniu), nickname, real name, sex,
 * ID card, birthday, constellation and signature (edited in SignatureActivity), saved with "保存".
 * Real name, ID card and birthday come back in no reply: an empty field is sent as null, which
 * leaves the stored value.
 */
public class PersonInfoActivity extends BaseActivity {

    /**
     * The two request codes tell the signature result apart from the avatar pick in
     * onActivityResult.
     */
    private static final int REQUEST_SIGN = 100;
    private static final int REQUEST_HEAD = 101;

    private ImageView ivHead;
    private EditText edNickname;
    private TextView tvSign;
    private EditText edRealname;
    private EditText edIdCard;
    private RadioGroup rgSex;
    private TextView tvBirthday;
    private TextView tvAries;
    /**
     * Url sent as the avatar; it keeps the server's value until an upload succeeds, so after a
     * failed upload the old avatar is saved.
     */
    private String headUrl;
    /**
     * Signature shown in tvSign and sent on save; it is also handed to SignatureActivity as its
     * starting text.
     */
    private String sign;

    public static void startActivity(Activity activity) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, LoginActivity.REQUEST_LOGIN_CODE);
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
        setTitle("个人信息").setAction("保存").setBack(View.VISIBLE);
        ivHead = findViewById(R.id.iv_head);
        edNickname = findViewById(R.id.ed_nickname);
        tvSign = findViewById(R.id.tv_sign);
        edRealname = findViewById(R.id.ed_realname);
        edIdCard = findViewById(R.id.ed_id_card);
        rgSex = findViewById(R.id.rg_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvAries = findViewById(R.id.tv_aries);
        // Any image source that answers the system content request can be used; its result comes
        // back under REQUEST_HEAD.
        ivHead.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_HEAD));
        // The date picker is given tvBirthday, and save reads the birthday back from that view's
        // text.
        findViewById(R.id.lLayout_birthday).setOnClickListener(v -> DialogHelper.pickDate(this, tvBirthday));
        String[] signs = getResources().getStringArray(R.array.constellation);
        // The chosen constellation is written as text into tvAries, and save sends that text as
        // aries.
        findViewById(R.id.lLayout_aries).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(signs, (dialog, which) -> tvAries.setText(signs[which])).show());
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
        addSubscription(MonitorApi.getInstance().getPersonInfo(PrefsHelper.getUserId(this)), new BaseObserver<PersonInfoRes>(this) {
            @Override
            protected void onSuccess(PersonInfoRes res) {
                // sex: "0" 男, "1" 女; any other value leaves both unchecked.
                rgSex.check("0".equals(res.sex) ? R.id.rb_male : "1".equals(res.sex) ? R.id.rb_female : View.NO_ID);
                // A null constellation leaves the field empty, which save then sends as null.
                tvAries.setText(res.constellation);
            }
        });
    }

    /** Uploads the picked avatar; 保存 sends its url. */
    private void uploadHead(File file) {
        showWaitDialog();
        // The file is uploaded as a one-item list, so only the first returned url is used.
        addSubscription(new QiNiuManager().upload(Collections.singletonList(file.getPath()), new QiNiuCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                hideWaitDialog();
                headUrl = urls.get(0);
                GlideUtil.loadImageCircleCenterCrop(PersonInfoActivity.this, headUrl, ivHead, R.drawable.violation_car, R.drawable.violation_car);
            }

            @Override
            public void onError(String errorInfo) {
                // headUrl is left as it was, so both the avatar on screen and the saved url stay
                // the previous ones.
                hideWaitDialog();
                CToast.showShort(PersonInfoActivity.this, "图片上传失败");
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled signature edit or image pick returns no RESULT_OK and changes nothing.
        if (requestCode == REQUEST_SIGN && resultCode == RESULT_OK && data != null) {
            sign = data.getStringExtra(SignatureActivity.SIGNATURE_PARAMS);
            tvSign.setText(sign);
        } else if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked content is first copied to a cache file; if that copy yields null, no
            // upload starts.
            File file = GridImageChooseView.copyToCache(this, data.getData());
            if (file != null) {
                uploadHead(file);
            }
        }
    }

    /** The field's text, or null when it is empty. */
    private static String filled(TextView tv) {
        // The text is trimmed before the check, so a field of only spaces counts as empty; e.g. "
        // a " gives "a" and "   " gives null.
        String text = tv.getText().toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    private void save() {
        String nickname = edNickname.getText().toString().trim();
        // Nickname is the only required field; an empty one takes the focus and stops the save.
        if (TextUtils.isEmpty(nickname)) {
            edNickname.requestFocus();
            CToast.showShort(this, "昵称不能为空");
            return;
        }
        MineSaveUserInfoReq req = new MineSaveUserInfoReq();
        req.headUrl = headUrl;
        req.nickname = nickname;
        req.sign = sign;
        req.realname = filled(edRealname);
        req.idCard = filled(edIdCard);
        // Reverses the mapping used on load: male sends "0", female sends "1", and no checked
        // button sends null.
        req.sex = rgSex.getCheckedRadioButtonId() == R.id.rb_male ? "0" : rgSex.getCheckedRadioButtonId() == R.id.rb_female ? "1" : null;
        req.birthday = filled(tvBirthday);
        req.aries = filled(tvAries);
        addSubscription(MonitorApi.getInstance().saveUserInfo(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(PersonInfoActivity.this, "保存成功");
                // The screen closes only after a successful save.
                finish();
            }
        });
    }
}
