/*
 * Request body with password, repeated password and mobile; the constructor takes them in that
 * order, password first and mobile last.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class ForgetPsdReq implements Serializable {
    public String password;
    public String rePassword;
    public String mobile;

    public ForgetPsdReq(String password, String rePassword, String mobile) {
        this.password = password;
        this.rePassword = rePassword;
        this.mobile = mobile;
    }
}
