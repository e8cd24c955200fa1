/*
 * Paging request with quality, tag and status filters; the constructor hands pageNo and pageSize
 * to PageReq before setting the three filter strings.
 */
package com.js.cjyh.request;

public class HotActReq extends PageReq {
    public String quality;
    public String tag;
    public String status;

    public HotActReq(int pageNo, int pageSize, String quality, String tag, String status) {
        super(pageNo, pageSize);
        this.quality = quality;
        this.tag = tag;
        this.status = status;
    }
}
