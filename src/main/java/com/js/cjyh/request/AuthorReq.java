/*
 * Paging request adding an authorId; the implicit constructor calls PageReq(), so pageNo and
 * pageSize start at 0.
 */
package com.js.cjyh.request;

public class AuthorReq extends PageReq {
    public String authorId;
}
