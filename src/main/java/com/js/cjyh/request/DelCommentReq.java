/*
 * Holds the ids to delete in a list that starts empty rather than null.
 */
package com.js.cjyh.request;

import java.util.ArrayList;
import java.util.List;

public class DelCommentReq {
    /*
   主键ID list
        */
    public List<String> ids = new ArrayList<>();
}
