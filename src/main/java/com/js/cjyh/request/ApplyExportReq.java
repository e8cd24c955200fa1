/*
 * Plain request holder whose seven public string fields start out null.
 */
package com.js.cjyh.request;

public class ApplyExportReq {
    public String topic;
    public String domain;
    public String creatorId;
    public String modifierId;
    public String relname;
    public String phone;
    public String questionId;
}
