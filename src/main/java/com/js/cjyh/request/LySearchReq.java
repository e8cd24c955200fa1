/*
 * Search request carrying a node id and a keyword, both null until set.
 */
package com.js.cjyh.request;

public class LySearchReq {
    /*
     * 节点id
     */
    public String id;
    /*
    关键字
     */
    public String title;
}
