/*
 * Request body naming a data item by id and type; isEnable defaults to false.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class CollectionReq implements Serializable {
    public String creatorId;
    public String dataId;
    public String dataType;
    public boolean isEnable;
}
