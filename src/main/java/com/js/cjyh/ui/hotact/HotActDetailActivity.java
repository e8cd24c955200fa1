/*
 * Loads one activity's details by the id passed through show, shows them in the header views, and
 * submits a sign-up from the four form fields. show puts the id in the "id" extra and initExtra
 * reads it into actId. Both initData and regist send that same actId, so the screen has to be
 * opened through show or both requests carry a null id. The sign-up reply decides whether the user
 * is sent on to payment.
 */
package com.js.cjyh.ui.hotact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.response.ActOrderRes;
import com.js.cjyh.response.HotActDetailRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.pay.PayActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.ValidateUtil;

/**
 * A hot activity with its sign-up form. A sign-up that has to be paid goes on to PayActivity.
 */
public class HotActDetailActivity extends BaseActivity {

    /**
     * Set once in initExtra from the "id" extra. Both the detail request and the sign-up request
     * use it.
     */
    private String actId;
    private EditText etName;
    private EditText etPhone;
    private EditText etNumId;
    private EditText etRemark;

    public static void show(Context context, String id) {
        Intent intent = new Intent(context, HotActDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_act_detail;
    }

    @Override
    protected void initExtra() {
        actId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("活动详情").setBack(0);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etNumId = findViewById(R.id.et_num_id);
        etRemark = findViewById(R.id.et_remark);
        findViewById(R.id.tv_regist).setOnClickListener(v -> regist());
    }

    @Override
    protected void initData() {
        // The reply is not stored: each value goes straight into its view. The time line joins
        // start and end, so a start A and an end B give "时间：A 至 B".
        addSubscription(MonitorApi.getInstance().getActDetail(actId), new BaseObserver<HotActDetailRes>(this, true) {
            @Override
            protected void onSuccess(HotActDetailRes res) {
                GlideUtil.loadImageCenterCrop(HotActDetailActivity.this, res.imageUrl, (ImageView) findViewById(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
                ((TextView) findViewById(R.id.tv_title)).setText(res.title);
                ((TextView) findViewById(R.id.tv_status)).setText(res.activityStatusVal);
                ((TextView) findViewById(R.id.tv_time)).setText("时间：" + res.activityStartTime + " 至 " + res.activityEndTime);
                ((TextView) findViewById(R.id.tv_address)).setText("地点：" + res.address);
                ((TextView) findViewById(R.id.tv_price)).setText("费用：" + res.price);
                ((TextView) findViewById(R.id.tv_content)).setText(res.content);
            }
        });
    }

    /**
     * Only name and phone are checked. The ID number is sent trimmed and the remark untrimmed, as
     * typed; an empty field is sent as an empty string.
     */
    private void regist() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CToast.showShort(this, "请输入姓名");
            return;
        }
        // The phone format is judged by ValidateUtil.isMobileNO. A failed check stops before any
        // request is made.
        if (!ValidateUtil.isMobileNO(phone)) {
            CToast.showShort(this, "请输入正确的手机号");
            return;
        }
        addSubscription(MonitorApi.getInstance().actRegist(actId, name, phone, etNumId.getText().toString().trim(), etRemark.getText().toString()),
                new BaseObserver<ActOrderRes>(this, true) {
                    @Override
                    protected void onSuccess(ActOrderRes res) {
                        // Only an orderStatusKey of exactly "WAITING" goes to payment, with type
                        // "activity" and the returned orderId. Any other status, null included,
                        // counts as a completed sign-up. The detail page stays open in both cases.
                        if ("WAITING".equals(res.orderStatusKey)) {
                            CToast.showShort(HotActDetailActivity.this, "报名成功，请支付");
                            PayActivity.show(HotActDetailActivity.this, "activity", res.orderId);
                        } else {
                            CToast.showShort(HotActDetailActivity.this, "报名成功");
                        }
                    }
                });
    }
}
