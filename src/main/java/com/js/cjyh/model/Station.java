/*
 * Plain holder of a route's origin and destination names plus origin id.
 */
package com.js.cjyh.model;

public class Station {

    public String fromName;
    public String toName;
    public String fromId;
}
