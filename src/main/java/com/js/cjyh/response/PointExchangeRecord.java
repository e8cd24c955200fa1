/*
 * Read-only serializable row of one exchange record: id, goods name and image, orderIntegral as a
 * string, creation time and an integer orderState.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class PointExchangeRecord implements Serializable {
    /**
     * No constructor or setter writes these fields, so they are filled only by reflection or
     * deserialization.
     */
    private String id;
    private String goodsName;
    private String goodsImg;
    private String orderIntegral;
    private String createTime;
    private int orderState;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getOrderIntegral() {
        return orderIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderState() {
        return orderState;
    }
}
