/*
 * Paged request that adds a data type string to the paging fields inherited from PageReq.
 */
package com.js.cjyh.request;

public class CollectListReq extends PageReq {
    /**
     * info：资讯内容
     * microblog：微博
     * video：视频直播
     */
    public String dataType;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
