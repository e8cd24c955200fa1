package com.js.cjyh.model;

import java.io.Serializable;

public class ADData implements Serializable {
    private String picUrl;
    private String advUrl;
    private String dataType;
    /**
     * For items other than "AD": the news item the ad opens (same meaning as in NewsRes).
     */
    private String dataId;
    private int type;
    private int typeFlag;

    public String getPicUrl() {
        return picUrl;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataId() {
        return dataId;
    }

    public int getType() {
        return type;
    }

    public int getTypeFlag() {
        return typeFlag;
    }
}
