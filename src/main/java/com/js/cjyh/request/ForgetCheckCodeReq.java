/*
 * Request body pairing a mobile number with a check code; the constructor takes them in that
 * order.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class ForgetCheckCodeReq implements Serializable {
    public String mobile;
    public String checkCode;

    public ForgetCheckCodeReq(String mobile, String checkCode) {
        this.mobile = mobile;
        this.checkCode = checkCode;
    }
}
