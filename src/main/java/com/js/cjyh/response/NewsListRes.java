/*
 * Holds a list of NewsRes items together with batch counters, with plain accessors and no checks.
 */
package com.js.cjyh.response;

import com.js.cjyh.util.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class NewsListRes implements Serializable {

    private int batch;
    private String batchNo;
    private int batchPageNo;
    /**
     * list stays null until set; batch and batchPageNo read 0 when unset.
     */
    private List<NewsRes> list;

    public List<NewsRes> getList() {
        return list;
    }

    public void setList(List<NewsRes> list) {
        this.list = list;
    }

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

    /**
     * Delegates to GsonUtil.toJson, so the text covers whatever fields GsonUtil writes, including
     * the full list, which grows with the page size.
     */
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }

}
