package com.js.cjyh.util.okgo;

/**
 * Envelope of the /lottery/ and /merchant/ paths: {"errorCode":0,"errorMsg":"…","data":…}.
 */
public class ResultInfo_Hui313 {

    int errorCode = -1;
    String errorMsg;
    String data;

    public boolean isOK() {
        return errorCode == 0;
    }

    public String getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
