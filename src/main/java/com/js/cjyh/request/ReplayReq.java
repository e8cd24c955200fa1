/*
 * Paging request with a commentId; page values go to PageReq's two-argument constructor.
 */
package com.js.cjyh.request;

public class ReplayReq extends PageReq {
    public String commentId;

    public ReplayReq(int pageNo, int pageSize, String commentId) {
        super(pageNo, pageSize);
        this.commentId = commentId;
    }
}
