/*
 * Two comment lists, infoList and microList, both empty at start and holding ListBean items. Each
 * ListBean carries author data, content and a PostItemBean with the post's counts.
 */
package com.js.cjyh.response;

import java.util.ArrayList;
import java.util.List;

public class MineCommentRes {


    public List<ListBean> infoList = new ArrayList<>();
    public List<ListBean> microList = new ArrayList<>();

    public static class ListBean {
        public NewsRes newsList;

        public String userId;
        public String userHeadUrl;
        public String userName;
        public String createTime;
        public int dataType;
        public String id;
        public String detailId;
        public String content;
        public String images;
        public boolean  oneComent;
        public int  likeCount;

        /**
         * Created eagerly, so reading postItem fields meets no null unless the data replaces it
         * with null.
         */
        public PostItemBean postItem = new PostItemBean();

    }

    public static class PostItemBean {
        public String content;
        public String postUri;
        public String firstImgUrl;
        public String id;
        public int postStatus;
        public int readCount;
        public int likeCount;
        public int commentCount;
    }
}
