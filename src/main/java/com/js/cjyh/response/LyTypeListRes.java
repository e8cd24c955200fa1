/*
 * Serializable wrapper around a list of LyType entries, null until set.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.LyType;

import java.io.Serializable;
import java.util.List;

public class LyTypeListRes implements Serializable {
    private List<LyType> list;

    public List<LyType> getList() {
        return list;
    }

    public void setList(List<LyType> list) {
        this.list = list;
    }
}
