/*
 * Read-only order summary: amounts and prices are strings, orderNum is the only numeric field, and
 * every value is reached through a getter with no setter.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class BusOrderRes implements Serializable {
    private String orderId;
    /**
     * Defaults to 0 when never assigned.
     */
    private int orderNum;
    /**
     * Kept as a string, so any arithmetic on it needs parsing first.
     */
    private String totalAmount;
    private String price;
    private String chargeFee;
    private String startStationName;
    private String endStationName;
    private String departureDate;
    private String departureTime;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPrice() {
        return price;
    }

    public String getChargeFee() {
        return chargeFee;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }
}
