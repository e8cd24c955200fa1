/*
 * Read-only serializable detail of one exchange order. It holds the order number, orderState,
 * orderIntegral and creation time, and the goods name and image. It also holds the logistics type,
 * name and number, and the consignee's name, phone and address, split into province, city and area
 * names plus a free-text address. Only getters are exposed, so instances are filled by reflection
 * or deserialization and never changed through this class.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class PointExchangeRecordDetail implements Serializable {
    private String orderNo;
    private int orderState;
    private String orderIntegral;
    private String createTime;
    private String goodsName;
    private String goodsImg;
    /**
     * A raw int, unlike the logistics name and number below, which are strings; no constant in
     * this class gives its values meaning, so callers compare plain numbers.
     */
    private int logisticsType;
    private String logisticsName;
    private String logisticsNo;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeProvinceName;
    private String consigneeCityName;
    private String consigneeAreaName;
    private String consigneeAddress;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderIntegral() {
        return orderIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeProvinceName() {
        return consigneeProvinceName;
    }

    public String getConsigneeCityName() {
        return consigneeCityName;
    }

    public String getConsigneeAreaName() {
        return consigneeAreaName;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }
}
