/*
 * Request body with old, new and confirmation passwords; all three start null.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class ModifyPsdReq implements Serializable {
    public String oldPassword;
    public String newPassword;
    public String surePassword;
}
