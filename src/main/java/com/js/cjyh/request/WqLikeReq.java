/*
 * Paged request that adds the post id to PageReq's paging fields.
 */
package com.js.cjyh.request;

public class WqLikeReq extends PageReq {
    public String postId;
}
