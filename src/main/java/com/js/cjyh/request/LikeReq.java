package com.js.cjyh.request;

/**
 * dataId is read according to dataType, so both must be set together.
 */
public class LikeReq {
    public String userId;
    public String dataId;
    /**
     * info:资讯
     * video:视频直播
     * microblog:微博
     * answer:在线问答
     * enquiry:问诊
     * topic:话题
     * talkComment:微聊频道详情评论点赞
     * talkPrivateMsg:微聊私信点赞
     * customize:专题
     */
    public String dataType;
    /**
     * 当前状态
     */
    public boolean isEnable;
}
