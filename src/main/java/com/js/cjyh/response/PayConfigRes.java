package com.js.cjyh.response;

import java.io.Serializable;

/**
 * orderInfo is the signed order the pay client (WeChat or Alipay) is handed.
 */
public class PayConfigRes implements Serializable {
    public String orderInfo;
}
