/*
 * Request body with old and new phone numbers and an SMS code, all public and initially null.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class ChangePhoneReq implements Serializable {
    public String newPhone;
    public String oldPhone;
    public String smsCode;
}
