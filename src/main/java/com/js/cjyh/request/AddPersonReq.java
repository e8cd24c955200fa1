/*
 * Request body with public fields only; isDeleted stays false until a caller sets it.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class AddPersonReq implements Serializable {
    public String id;
    public String idCard;
    public String name;
    public String phone;
    public boolean isDeleted;
}
