/*
 * Request holder with four public string fields, each null until assigned.
 */
package com.js.cjyh.request;

public class BindOrUnBindReq {
    public String type;
    public String unionId;
    public String userId;
    public String openId;
}
