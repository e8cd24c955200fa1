/*
 * Feedback request; its only constructor needs both the content and the contact phone.
 */
package com.js.cjyh.request;

public class MineFeedBackReq {
    /*
     * 内容
     */
    public String content;
    /*
     * 反馈联系电话
     */
    public String phone;

    public MineFeedBackReq(String content, String phone) {
        this.content = content;
        this.phone = phone;
    }
}
