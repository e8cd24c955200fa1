/*
 * Request holder naming a chat, a user and the previous message's send time.
 */
package com.js.cjyh.request;

public class ChatDetailReq {

    /*
     * 聊天ID
     */
    public String chitchatId;
    /*
     * 上一条消息时间yyyy-MM-dd HH:mm:ss
     */
    public String sendTime;
    /*
     * 用户id
     */
    public String userId;

}
