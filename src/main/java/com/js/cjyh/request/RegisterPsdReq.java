/*
 * Registration request body with two constructors: the five-argument form sets verify but leaves
 * openId, type, nickName and avator null, while the eight-argument form sets those four and leaves
 * verify null.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class RegisterPsdReq implements Serializable {
    public String loginName;
    public String password;
    public String code;
    public String verify;
    public String inviteCode;
    public String openId;
    public String type;
    public String nickName;
    public String avator;

    public RegisterPsdReq(String loginName, String password, String code, String verify, String inviteCode) {
        this.loginName = loginName;
        this.password = password;
        this.code = code;
        this.verify = verify;
        this.inviteCode = inviteCode;
    }

    /**
     * Shares the first three arguments with the five-argument form and also ends with inviteCode;
     * the four values in between fill openId, type, nickName and avator.
     */
    public RegisterPsdReq(String loginName, String password, String code, String openId, String type, String nickName, String avator, String inviteCode) {
        this.loginName = loginName;
        this.password = password;
        this.code = code;
        this.openId = openId;
        this.type = type;
        this.nickName = nickName;
        this.avator = avator;
        this.inviteCode = inviteCode;
    }
}
