/*
 * Request body set in one step: the constructor takes dataId, dataType, reportId, contact and
 * content in that order, so swapping two string arguments would compile without any error.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class ReportReq implements Serializable {
    public String dataId;
    public String dataType;
    public String reportId;
    public String contact;
    public String content;

    public ReportReq(String dataId, String dataType, String reportId, String contact, String content) {
        this.dataId = dataId;
        this.dataType = dataType;
        this.reportId = reportId;
        this.contact = contact;
        this.content = content;
    }
}
