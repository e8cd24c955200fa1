/*
 * Request body with two write-only int fields, deviceType and version, both 0 until their setters
 * run.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class VersonReq implements Serializable {
    private int deviceType;
    private int version;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
