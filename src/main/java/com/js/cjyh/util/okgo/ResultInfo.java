package com.js.cjyh.util.okgo;

/**
 * Envelope {"code":0,"msg":"…","data":…}; data is kept as JSON text (an object, an array or a
 * plain string).
 */
public class ResultInfo {

    int code = -1;
    String data;

    public boolean isOK() {
        return code == 0;
    }

    public String getData() {
        return data;
    }
}
