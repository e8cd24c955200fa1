/*
 * Paged comment-list request: the paging values go to PageReq through its constructor, and
 * dataType plus newsId pick which item's comments are asked for.
 */
package com.js.cjyh.request;

public class CommentReq extends PageReq {
    /**
     * info：资讯内容
     * microblog：微博
     * video：视频直播
     */
    private String dataType;
    /**
     * 数据id
     * customize：专题id
     * microblog：微博id
     * video：视频直播id
     * info：餐饮id
     */
    private String newsId;

    public CommentReq(int pageNo, int pageSize, String dataType, String newsId) {
        super(pageNo, pageSize);
        this.dataType = dataType;
        this.newsId = newsId;
    }

    /**
     * Leaves dataType and newsId null, so set them through the setters before the request is sent.
     */
    public CommentReq(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
