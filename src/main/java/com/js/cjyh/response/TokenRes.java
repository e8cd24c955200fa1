/*
 * Read-only serializable pair of an access token string and a user id string.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class TokenRes implements Serializable {
    private String accessToken;
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
