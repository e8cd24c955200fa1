/*
 * Read-only serializable reply: its id and content, the author's id, nickname, head image URL and
 * publish time, and a second user's id and nickname.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class ReplyRes implements Serializable {
    private String id;
    private String content;
    private String userId;
    private String nickname;
    private String userHeadImgUrl;
    private String publishTime;
    /**
     * These two identify the user this reply answers, whereas userId and nickname above identify
     * its author.
     */
    private String replyUserId;
    private String replyUserNickname;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }
}
