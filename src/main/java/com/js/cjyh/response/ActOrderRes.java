package com.js.cjyh.response;

import java.io.Serializable;

/**
 * payment is the amount still to pay; empty or "0" when the sign-up is free.
 */
public class ActOrderRes implements Serializable {
    public String orderId;
    public String payment;
}
