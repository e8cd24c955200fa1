/*
 * Wraps a HotNews list behind a getter and setter; the list is null until set.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.HotNews;

import java.util.List;

public class HotListRes {
    private List<HotNews> list;

    public List<HotNews> getList() {
        return list;
    }

    public void setList(List<HotNews> list) {
        this.list = list;
    }
}
