package com.js.cjyh.request;

/**
 * 违章缴费请求
 */
public class ViolationPayReq {

    /*
      报单号
      */
    public String jdsbh;
}
