package com.js.cjyh.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WqDynamicRes implements Serializable {
    public String id;
    public String userId;
    public String content;
    public String nickname;
    public String userHeadImgUrl;
    public String firstFrame;
    public List<String> photos = new ArrayList<>();
    public int likeCount;
    public boolean isLike;

    public static class CommentListBean implements Serializable {
    }
}
