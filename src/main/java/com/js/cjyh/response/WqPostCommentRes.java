/*
 * Serializable comment list; each item carries an id, content, author id, nickname and head image
 * URL, publish time, and the replied-to user's id and nickname.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class WqPostCommentRes implements Serializable {
    public List<ComemntListBean> comemntList;

    public static class ComemntListBean implements Serializable {
        public String id;
        public String content;
        public String userId;
        public String nickname;
        public String userHeadImgUrl;
        public String publishTime;
        public String replyUserId;
        public String replyUserNickname;
    }
}
