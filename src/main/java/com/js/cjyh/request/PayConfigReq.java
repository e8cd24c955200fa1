/*
 * Payment-setup request; the constructor takes the order id, order type and pay type in that
 * order, using the type strings shown in the field comments.
 */
package com.js.cjyh.request;

public class PayConfigReq {
    /**
     * 创建问诊订单ID
     */
    public String orderId;
    /**
     * 成长中心为'integral' 问诊付费为：enquiry
     */
    public String orderType;

    /**
     * 请求类型：ALI WEIXIN
     */
    public String payType;

    public PayConfigReq(String orderId, String orderType, String payType) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payType = payType;
    }
}
