/*
 * Request body with one public orderId field, null until assigned.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class OrderDetailReq implements Serializable {
    public String orderId;
}
