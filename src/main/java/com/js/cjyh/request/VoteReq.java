/*
 * Single-field request body whose constructor stores the subjectId.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class VoteReq implements Serializable {
    public String subjectId;

    public VoteReq(String subjectId) {
        this.subjectId = subjectId;
    }
}
