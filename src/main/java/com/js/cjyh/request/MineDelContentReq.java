/*
 * Wraps the ids to delete in a list that begins empty, not null.
 */
package com.js.cjyh.request;

import java.util.ArrayList;
import java.util.List;

public class MineDelContentReq {
    /*
     删除ID集合
     */
    public List<String> deleteIds = new ArrayList<>();
}
