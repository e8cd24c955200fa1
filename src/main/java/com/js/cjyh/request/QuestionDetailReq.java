/*
 * Paged request for one question, identified by id, on PageReq paging.
 */
package com.js.cjyh.request;

public class QuestionDetailReq extends PageReq {
    public String id;
}
