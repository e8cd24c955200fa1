// Stand-in for the WeChat Pay and Alipay client SDKs, which cannot be had: no payment is ever made.
package com.paysdk;

import android.app.Activity;

public class PaySdk {

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    /**
     * Would hand orderInfo to the WeChat ("WEIXIN") or Alipay ("ALI") client; answers not paid.
     */
    public static void pay(Activity activity, String payType, String orderInfo, PayCallback callback) {
        callback.onResult(false, "支付已取消，未付款");
    }
}
