/*
 * Single-field request body whose constructor sets actId, its only field.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class IdReq implements Serializable {
    public String actId;

    public IdReq(String actId) {
        this.actId = actId;
    }
}
