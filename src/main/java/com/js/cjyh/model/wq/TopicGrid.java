/*
 * Carries one cell of an answer grid: text, an image or a video with its first frame, the like
 * count and state, and the author.
 */
package com.js.cjyh.model.wq;

public class TopicGrid {

    /**
     * 回答详情里面的九宫格信息
     */
    public String content;
    public String id;
    public String imgUrl;
    public String videoUrl;

    public String firstFrame;//第一帧视频的图片
    public int likeCount;//点赞数
    public boolean isLike;//是否点赞
    public String userId;

    public String nickname;
    public String userHeadImgUrl;
}
