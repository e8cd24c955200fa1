/*
 * Paged request that adds the user id to PageReq's paging fields.
 */
package com.js.cjyh.request;

public class PersonActiveReq extends PageReq {
    public String userId;
}
