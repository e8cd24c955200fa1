/*
 * Holds the post id, given through the only constructor.
 */
package com.js.cjyh.request;

public class WqPostDetailReq {
    public String postId;

    public WqPostDetailReq(String postId) {
        this.postId = postId;
    }
}
