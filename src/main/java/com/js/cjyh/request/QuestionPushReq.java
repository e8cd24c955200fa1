/*
 * Holds a content string and a question id, both null by default.
 */
package com.js.cjyh.request;

public class QuestionPushReq {
    public String content;
    public String questionId;
}
