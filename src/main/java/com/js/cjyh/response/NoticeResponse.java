/*
 * Pairs a comment notice and a like notice, each holding a count, a time and a name as strings.
 */
package com.js.cjyh.response;

public class NoticeResponse {
    /**
     * Both parts are created up front, so they are non-null on a new instance.
     */
    public CommentNoticeBean commentNotice = new CommentNoticeBean();
    public LikeNoticeBean likeNotice = new LikeNoticeBean();

    public static class LikeNoticeBean {
        public String likeNum;
        public String likeTime;
        public String name;
    }

    public static class CommentNoticeBean {
        public String commentNum;
        public String commentTime;
        public String name;
    }
}
