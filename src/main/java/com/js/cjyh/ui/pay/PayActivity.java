/*
 * Lets the user pick the "WEIXIN" or "ALI" pay type, then wraps the pay client between two server
 * calls. pay fetches order info for dataType, dataId and payType, PaySdk.pay takes it, and the
 * client's callback either calls payTag or shows a toast. payType is the shared state: the value
 * selected when the user pays goes to getPayConfig, the client and payTag. The activity finishes
 * only when payTag succeeds.
 */
package com.js.cjyh.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.PayConfigRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.paysdk.PaySdk;

/**
 * Pays an order with WeChat (WEIXIN) or Alipay (ALI): the server signs the order, the pay client
 * takes it, and only a paid result is reported back with payTag. The client's answer is shown.
 */
public class PayActivity extends BaseActivity {

    /**
     * The two option views and the pay button; showPayType draws the check marks on the first two.
     */
    TextView tvWx;
    TextView tvZfb;
    TextView tvPay;

    private String dataType;
    private String dataId;
    /**
     * Defaults to "WEIXIN", so that option shows as checked when the screen opens.
     */
    private String payType = "WEIXIN";

    /**
     * dataType names what is paid for ("activity", "ticket"), dataId the order's id.
     */
    public static void show(Context context, String dataType, String dataId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("dataId", dataId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initExtra() {
        dataType = getIntent().getStringExtra("dataType");
        dataId = getIntent().getStringExtra("dataId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("支付").setBack(View.VISIBLE);
        // Draws the initial check marks from the default payType.
        showPayType();
    }

    @Override
    protected void initData() {
    }

    /**
     * The two option ids change payType and redraw; the pay id starts payment, and any other id
     * does nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                payType = "WEIXIN";
                showPayType();
                break;
            case R.id.tv_zfb:
                payType = "ALI";
                showPayType();
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    private void showPayType() {
        // The mark goes in the right-hand compound drawable slot; an option gets zf_checked
        // exactly when payType equals its code, so at most one option shows checked.
        tvWx.setCompoundDrawablesWithIntrinsicBounds(0, 0, "WEIXIN".equals(payType) ? R.drawable.zf_checked : R.drawable.zf_unchecked, 0);
        tvZfb.setCompoundDrawablesWithIntrinsicBounds(0, 0, "ALI".equals(payType) ? R.drawable.zf_checked : R.drawable.zf_unchecked, 0);
    }

    private void pay() {
        addSubscription(MonitorApi.getInstance().getPayConfig(dataType, dataId, payType), new BaseObserver<PayConfigRes>(this, true) {
            @Override
            protected void onSuccess(PayConfigRes res) {
                // res.orderInfo is passed to the pay client as received from the server.
                PaySdk.pay(PayActivity.this, payType, res.orderInfo, (paid, message) -> {
                    if (paid) {
                        payTag();
                    } else {
                        // An unpaid result only shows the client's message; no server call follows
                        // and the screen stays open for another try.
                        CToast.showShort(PayActivity.this, "支付未完成：" + message);
                    }
                });
            }
        });
    }

    private void payTag() {
        // Sends the same three values that were sent to getPayConfig.
        addSubscription(MonitorApi.getInstance().payTag(dataType, dataId, payType), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(PayActivity.this, "支付成功");
                // Finishes only after the server accepts the payment report.
                finish();
            }
        });
    }
}
