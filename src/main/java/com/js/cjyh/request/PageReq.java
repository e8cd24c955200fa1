package com.js.cjyh.request;

import java.io.Serializable;

/**
 * The (pageNo, pageSize) constructor is the one most callers use.
 */
public class PageReq implements Serializable {
    public int pageNo;
    public int pageSize;

    public PageReq() {
    }

    public PageReq(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
