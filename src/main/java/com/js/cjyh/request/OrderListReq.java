/*
 * Paging request adding an int type; pageNo, pageSize and type all start at 0.
 */
package com.js.cjyh.request;

public class OrderListReq extends PageReq {
    public int type;
}
