/*
 * Extends ShareRes with a post's id, author id, nickname and head image, publish time, content,
 * like count, photos and two boolean flags.
 */
package com.js.cjyh.response;

import java.util.List;

public class WqPostDetailRes extends ShareRes {
    public String id;
    public String userId;
    public String nickname;
    public String userHeadImgUrl;
    public String publishTime;
    public String content;
    public int likeCount;
    public List<String> photos;
    public boolean isCollecttion;
    public boolean isConcerned;
}
