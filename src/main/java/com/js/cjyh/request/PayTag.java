package com.js.cjyh.request;

/**
 * Same fields as PayConfigReq but no constructor, so each is assigned directly.
 */
public class PayTag {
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
}
