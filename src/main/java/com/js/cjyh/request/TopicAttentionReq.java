/*
 * Request holder whose constructor sets the action code and the topic id together.
 */
package com.js.cjyh.request;

public class TopicAttentionReq {
    /*
     * 1-添加 -1-删除 2-查询
     */
    public int type;
    /*
     * 话题ID
     */
    public String topicId;

    public TopicAttentionReq(int type, String topicId) {
        this.type = type;
        this.topicId = topicId;
    }
}
