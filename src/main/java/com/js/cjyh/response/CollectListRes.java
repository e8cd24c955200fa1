/*
 * Holds two separate collections, infoList of NewsRes items and postList of PostListBean entries,
 * each returned as stored or null when never assigned.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class CollectListRes implements Serializable {
    private List<NewsRes> infoList;
    private List<PostListBean> postList;

    public List<NewsRes> getInfoList() {
        return infoList;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }

    /**
     * Read-only post entry with id, head image address, nickname, creation time and content, all
     * strings.
     */
    public static class PostListBean implements Serializable {
        private String id;
        private String userHeadImgUrl;
        private String nickname;
        private String createTime;
        private String content;

        public String getId() {
            return id;
        }

        public String getUserHeadImgUrl() {
            return userHeadImgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
