package com.js.cjyh.model;

import java.io.Serializable;

public class ADData implements Serializable {
    private String picUrl;
    private String advUrl;
    private String dataType;

    public String getPicUrl() {
        return picUrl;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getDataType() {
        return dataType;
    }
}
