/*
 * Read-only category entry with a type number, name, description and imageurl, all strings with
 * getters and no setters.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class AnswerType implements Serializable {
    private String typeno;
    private String typename;
    private String desc;
    private String imageurl;

    public String getTypeno() {
        return typeno;
    }

    public String getTypename() {
        return typename;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageurl() {
        return imageurl;
    }
}
