/*
 * Request body for a phone and check code; the two-argument constructor leaves openId and type
 * null, while the four-argument form sets them as well.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class RegisterCheckCodeReq implements Serializable {
    public String phone;
    public String checkCode;
    public String openId;
    public String type;

    public RegisterCheckCodeReq(String phone, String checkCode) {
        this.phone = phone;
        this.checkCode = checkCode;
    }

    public RegisterCheckCodeReq(String phone, String checkCode, String openId, String type) {
        this.phone = phone;
        this.checkCode = checkCode;
        this.openId = openId;
        this.type = type;
    }
}
