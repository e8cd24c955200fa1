package com.js.cjyh.response;

import java.io.Serializable;

/**
 * Envelope of every Retrofit reply: {"code":0,"msg":"…","data":…}; code 0 means success.
 */
public class BaseResult<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
