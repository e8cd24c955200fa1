/*
 * Four public string fields plus a private bodyUri, which can be read only through getBodyUri.
 */
package com.js.cjyh.model;

import java.io.Serializable;

public class PushData implements Serializable {
    public String skipType;
    public String dataType;
    public String dataId;
    public String newsInfo;

    private String bodyUri;

    public String getBodyUri() {
        return bodyUri;
    }
}
