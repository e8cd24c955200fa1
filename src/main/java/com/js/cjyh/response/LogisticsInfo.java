/*
 * Read-only entry pairing a context text with an ftime string.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class LogisticsInfo implements Serializable {
    private String context;
    private String ftime;

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }
}
