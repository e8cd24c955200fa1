package com.js.cjyh.response;

import java.io.Serializable;

/**
 * orderStatusKey "WAITING" means the sign-up still has to be paid.
 */
public class ActOrderRes implements Serializable {
    public String orderId;
    public String orderStatusKey;
}
