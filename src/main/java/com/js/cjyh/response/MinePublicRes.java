/*
 * Holds the myNoteDTOList of PublicContent items, each a PublicAndHistoryContent with text, media
 * urls and counts.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.PublicAndHistoryContent;

import java.util.ArrayList;
import java.util.List;

public class MinePublicRes {

    public List<PublicContent> myNoteDTOList;

    public static class PublicContent extends PublicAndHistoryContent {


        /**
         * id : 编号
         * content : 1
         * createTime : 1
         * pictureList : ["编号"]
         * videoUrl :
         * firstrame :
         * likeCount :
         * commentCount :
         */

        public String id;
        public String content;
        public String createTime;
        public String videoUrl;
        public String firstrame;
        public String postUri;
        public int likeCount;
        public int commentCount;
        /**
         * Starts empty, so a post without pictures yields an empty list rather than null unless
         * the data sets null.
         */
        public List<String> pictureList= new ArrayList<>();

        /**
         * Every PublicContent reports TYPE_ONE, so all items of this class share one item type.
         */
        @Override
        public int getItemType() {
            return PublicAndHistoryContent.TYPE_ONE;
        }
    }
}
