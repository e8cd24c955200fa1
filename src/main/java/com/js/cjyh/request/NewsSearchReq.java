/*
 * Paging request with a keyword; pageNo and pageSize go to PageReq's two-argument constructor.
 */
package com.js.cjyh.request;

public class NewsSearchReq extends PageReq {
    public String keyword;

    public NewsSearchReq(int pageNo, int pageSize, String keyword) {
        super(pageNo, pageSize);
        this.keyword = keyword;
    }
}
