/*
 * Submits feedback text with optional contact details and closes the screen once the server
 * accepts it.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private EditText edContent;
    private EditText edContact;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("意见反馈").setBack(View.VISIBLE);
        edContent = findViewById(R.id.ed_content);
        edContact = findViewById(R.id.ed_contact);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {

    }

    /**
     * The content is trimmed and must not be empty. The contact is optional and is sent trimmed,
     * possibly empty. If the request fails, the screen and its text stay.
     */
    private void submit() {
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            edContent.requestFocus();
            CToast.showShort(this, "请输入反馈内容");
            return;
        }
        // The contact is the first argument and the content the second.
        addSubscription(MonitorApi.getInstance().submitMyFeedBack(edContact.getText().toString().trim(), content),
                new BaseObserver<Void>(this, true) {
                    @Override
                    protected void onSuccess(Void data) {
                        CToast.showShort(FeedbackActivity.this, "提交成功，感谢您的反馈");
                        finish();
                    }
                });
    }
}
