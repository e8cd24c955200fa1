/*
 * Serializable holder of an order's tickets, each ticket carrying an id, a name and a
 * ticketStatusVal string, all as public fields.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailRes implements Serializable {
    public List<Ticket> ticketList = new ArrayList<>();

    public static class Ticket implements Serializable {
        public String ticketId;
        public String name;
        public String ticketStatusVal;
    }
}
