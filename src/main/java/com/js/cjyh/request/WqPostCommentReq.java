/*
 * Paged request for comments on one id; the constructor forwards pageNo and pageSize unchanged.
 */
package com.js.cjyh.request;

public class WqPostCommentReq extends PageReq {
    public String id;

    public WqPostCommentReq(int pageNo, int pageSize, String id) {
        super(pageNo, pageSize);
        this.id = id;
    }
}
