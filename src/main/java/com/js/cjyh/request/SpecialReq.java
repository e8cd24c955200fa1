/*
 * Holds a single special id, null until the caller sets it.
 */
package com.js.cjyh.request;

public class SpecialReq {
    public String specialId;
}
