package com.js.cjyh.request;

/**
 * Sends one message in chat chitchatId to the user in refUserId.
 */
public class ChatPushReq {
    /*主键*/
    public String chitchatId;
    /*内容*/
    public String content;
    /*发送给谁 用户ID*/
    public String refUserId;
}
