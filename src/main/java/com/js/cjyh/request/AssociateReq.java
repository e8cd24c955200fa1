/*
 * Request body carrying one keyword; with no constructor, keyWord starts null.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class AssociateReq implements Serializable {
    public String keyWord;
}
