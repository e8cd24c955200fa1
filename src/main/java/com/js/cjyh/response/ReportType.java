/*
 * Read-only serializable id and name pair for one report type.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class ReportType implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
