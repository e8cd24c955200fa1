/*
 * Holds two Area lists, countyList and deptList, each returned as stored and null when never
 * assigned.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.Area;

import java.io.Serializable;
import java.util.List;

public class NewsAreaRes implements Serializable {
    private List<Area> countyList;
    private List<Area> deptList;

    public List<Area> getCountyList() {
        return countyList;
    }

    public List<Area> getDeptList() {
        return deptList;
    }
}
