/*
 * Groups a user's photos and videos under one publish date. The list starts empty rather than
 * null, so a freshly built instance can be iterated without a null check.
 */
package com.js.cjyh.model.wq;

import java.util.ArrayList;
import java.util.List;

public class PersonImage {

    /**
     * 日期
     */
    public String publishTime;
    public List<ImageBean> photoRoVideoListDTO = new ArrayList<>();

    public static class ImageBean {
        /**
         * propertyType : PICTURE
         * createTime : 2020-05-27 18:29
         */

        /**
         * PICTURE 照片|VIDEO 视频
         */
        public String propertyType;
        public String createTime;
        public String firstFrame;
        public String mediaUri;
    }
}
