/*
 * Read-only serializable list item of goods: id, name, image and goodsIntegral, the last kept as a
 * string rather than a number.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class PointGoods implements Serializable {
    private String id;
    private String goodsName;
    private String goodsImg;
    private String goodsIntegral;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }
}
