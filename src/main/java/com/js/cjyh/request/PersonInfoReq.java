/*
 * Holds one user id, given through the only constructor.
 */
package com.js.cjyh.request;

public class PersonInfoReq {
    public String userId;

    public PersonInfoReq(String userId) {
        this.userId = userId;
    }
}
