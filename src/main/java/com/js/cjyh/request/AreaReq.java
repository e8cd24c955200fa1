/*
 * Single-field request body; the constructor sets areaId, which stays publicly mutable afterwards.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class AreaReq implements Serializable {
    public String areaId;

    public AreaReq(String areaId) {
        this.areaId = areaId;
    }
}
