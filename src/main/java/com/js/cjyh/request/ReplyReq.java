package com.js.cjyh.request;

import java.io.Serializable;

/**
 * beReviewedId, beUserId and beUserName are filled together when replying to a person, otherwise
 * left empty.
 */
public class ReplyReq implements Serializable {
    /*
     * 数据ID
     */
    public String dataId;
    /**
     * 数据类型
     * video:视频
     * microblog:微博
     */
    public String dataType;
    /*
    被评论ID（评论ID对人说的情况下必填）
     */
    public String beReviewedId;

    /*
    被评论用户ID（评论ID对人说的情况下必填）
     */
    public String beUserId;

    /*
    被评论姓名（评论ID对人说的情况下必填）
     */
    public String beUserName;

    /*
    评论详情
     */
    public String details;

    /*
    上级评论ID 顶级评论传空 默认传空
     */
    public String parentId;
}
