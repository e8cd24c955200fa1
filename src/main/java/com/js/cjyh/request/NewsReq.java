/*
 * Requests a news list for one class id, paged either by plain page number and size or by batch,
 * batch page and batch number. No constructor fills both paging sets, so the unused set stays at
 * zero or null; the setters let callers fill the rest afterwards.
 */
package com.js.cjyh.request;

public class NewsReq {
    private String classId;

    private int pageNo;

    private int pageSize;

    /**
     * Sets only the class id, so both paging sets stay at 0 and batchNo stays null until set.
     */
    public NewsReq(String classId) {
        this.classId = classId;
    }

    /*
     * 批次
     */
    private int batch;
    /*
     * 当前批次页面
     */
    private int batchPageNo;
    /*
     * 批次编号
     */
    private String batchNo;

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public int getBatchPageNo() {
        return batchPageNo;
    }

    public void setBatchPageNo(int batchPageNo) {
        this.batchPageNo = batchPageNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public NewsReq(String classId, int pageNo, int pageSize) {
        this.classId = classId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Argument order differs from the other constructors: batch values come first and the class id
     * last.
     */
    public NewsReq(int batch, int batchPageNo, String batchNo, String classId) {
        this.batch = batch;
        this.batchPageNo = batchPageNo;
        this.batchNo = batchNo;
        this.classId = classId;
    }


    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
