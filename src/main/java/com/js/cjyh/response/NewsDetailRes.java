package com.js.cjyh.response;

import java.util.List;

/**
 * like and collect are the user's own state; subjectId is set when the article carries a vote.
 */
public class NewsDetailRes extends ShareRes {
    public String id;
    public String title;
    public String authorName;
    public String releaseTime;
    public String content;
    public int commentCount;
    public int likeCount;
    public boolean like;
    public boolean collect;
    public String subjectId;
    public String subjectTitle;
    public List<NewsRes.VideosBean> videos;
}
