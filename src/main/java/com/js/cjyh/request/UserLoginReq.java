/*
 * Login request body with write-only private fields: each is set through its own setter and none
 * has a getter, so any field not set, such as smsCode or openId, stays null.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class UserLoginReq implements Serializable {
    private String phone;
    private String smsCode;
    private String password;
    private String type;
    private String openId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
