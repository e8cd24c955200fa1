/*
 * Paged request adding an int type code, default 0.
 */
package com.js.cjyh.request;

/**
 * 关注、动态、最新
 */
public class WqDynamicReq extends PageReq {

    public int type = 0;

    /**
     * Parameters arrive as pageSize, pageNo, but PageReq gets pageNo first.
     */
    public WqDynamicReq(int pageSize, int pageNo, int type) {
        super(pageNo, pageSize);
        this.type = type;
    }
}
