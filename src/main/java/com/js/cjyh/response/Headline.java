/*
 * Read-only headline with a title, creation time, linked body string and two ints, type and
 * typeFlag, both 0 when never assigned.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class Headline implements Serializable {
    private String title;
    private String createTime;
    private String linkedBody;
    private int type;
    private int typeFlag;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkedBody() {
        return linkedBody;
    }

    public int getType() {
        return type;
    }

    public int getTypeFlag() {
        return typeFlag;
    }
}
