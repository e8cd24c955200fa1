/*
 * Read-only serializable page of comment items. Each item holds a data id, the commenter's head
 * URL and name, creation time, content, a title and a videosDTO wrapper with one video URL. The
 * nested classes are static, so items serialize without a reference to the outer page.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class ToMeCommentRes implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String dataId;
        private String userHeadUrl;
        private String userName;
        private String createTime;
        private String content;
        private String title;
        /**
         * Null unless filled, so callers must check it before calling getVideoUrl on it.
         */
        private VideosDTOBean videosDTO;

        public String getDataId() {
            return dataId;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public VideosDTOBean getVideosDTO() {
            return videosDTO;
        }

        public static class VideosDTOBean implements Serializable {
            private String videoUrl;

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
