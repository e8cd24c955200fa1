/*
 * Paged request with a type code and topic id; its constructor takes pageSize before pageNo, then
 * reorders them for PageReq.
 */
package com.js.cjyh.request;

public class WqNewestTopicReq extends PageReq {
    public int type = 0;
    public String topicId;

    public WqNewestTopicReq(int pageSize, int pageNo, int type, String topicId) {
        super(pageNo, pageSize);
        this.type = type;
        this.topicId = topicId;
    }
}
