/*
 * Request body set in one step from sign, nonceStr, mobile and smsType, in that argument order;
 * all four fields stay public afterwards.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class SmsCodeReq implements Serializable {
    public String sign;
    public String nonceStr;
    public String mobile;
    public String smsType;

    public SmsCodeReq(String sign, String nonceStr, String mobile, String smsType) {
        this.sign = sign;
        this.nonceStr = nonceStr;
        this.mobile = mobile;
        this.smsType = smsType;
    }
}
