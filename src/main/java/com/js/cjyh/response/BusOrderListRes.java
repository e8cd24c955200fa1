/*
 * List result whose orderList starts as an empty ArrayList, so callers can iterate it even if it
 * is never assigned; each Order holds only public string fields.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusOrderListRes implements Serializable {
    public List<Order> orderList = new ArrayList<>();

    /**
     * orderStatusKey "WAITING" is an order not paid yet.
     */
    public static class Order implements Serializable {
        public String orderId;
        public String totalAmount;
        public String startStationName;
        public String endStationName;
        public String departureDate;
        public String departureTime;
        public String orderStatusKey;
        public String orderStatusVal;
    }
}
