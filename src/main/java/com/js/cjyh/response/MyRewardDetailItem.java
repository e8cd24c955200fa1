/*
 * Read-only entry with a title and a creation time, both strings without setters.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class MyRewardDetailItem implements Serializable {
    private String title;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
