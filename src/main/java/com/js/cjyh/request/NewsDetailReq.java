/*
 * Single-field request body; the constructor stores the given id.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class NewsDetailReq implements Serializable {
    public String id;

    public NewsDetailReq(String id) {
        this.id = id;
    }
}
