/*
 * Read-only serializable pair of a token string and a domain string, set only by deserialization
 * or reflection.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class QNRes implements Serializable {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
