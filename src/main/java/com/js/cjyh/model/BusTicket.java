/*
 * Serializable holder of one bus ticket order's route, fees, price and send time.
 */
package com.js.cjyh.model;

import java.io.Serializable;

public class BusTicket implements Serializable {

    public int orderNum;
    public String orderId;
    public String startStation;
    public String endStation;
    public String chargeFee;
    public String totalAmount;
    public String sendData;
    public String senTime;
    public String price;

}
