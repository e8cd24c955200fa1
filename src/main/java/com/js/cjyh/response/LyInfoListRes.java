/*
 * Wraps a list of LyInfo entries; the list is null until set.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.LyInfo;
import com.js.cjyh.util.GsonUtil;

import java.util.List;

public class LyInfoListRes {
    private List<LyInfo> list;

    public List<LyInfo> getList() {
        return list;
    }

    public void setList(List<LyInfo> list) {
        this.list = list;
    }

    /**
     * Prints the whole object as JSON through GsonUtil, so the list's contents appear in the text.
     */
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}
