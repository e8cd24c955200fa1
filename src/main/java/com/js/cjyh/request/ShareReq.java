/*
 * Request body naming a data item by id and type plus a shareBourn value.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class ShareReq implements Serializable {
    public String dataId;
    public String dataType;
    public String shareBourn;
}
