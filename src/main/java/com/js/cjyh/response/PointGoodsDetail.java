/*
 * Read-only serializable detail of one goods item: name, goodsIntegral and goodsMoney as strings,
 * an int stock count, a description and the banner list.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class PointGoodsDetail implements Serializable {
    private String goodsName;
    private String goodsIntegral;
    private String goodsMoney;
    private int goodsStock;
    private String goodsDesc;
    /**
     * Nothing here initialises the list, so it stays null unless the source supplies it.
     */
    private List<String> bannerList;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public List<String> getBannerList() {
        return bannerList;
    }
}
