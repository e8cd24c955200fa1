/*
 * Holds the topic id whose details are asked for.
 */
package com.js.cjyh.request;

public class TopicDetailReq {
    /*
     * 话题ID
     */
    public String topicId;
}
