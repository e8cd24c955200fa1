/*
 * Collects one exposure report: text fields for location, contact data, type id, name and
 * description, plus lists of image and video entries.
 */
package com.js.cjyh.request;

import java.util.ArrayList;
import java.util.List;

public class ExposureSaveReq {
    /*
    曝光位置
     */
    public String location;
    /*
     邮箱
      */
    public String email;
    /*
     电话
      */
    public String phone;
    /*
     曝光类型ID
      */
    public String exposureClassId;
    /*
     真实姓名
      */
    public String actualName;
    /*
     情况描述
      */
    public String exposureContent;

    /**
     * Starts as an empty list rather than null, so entries can be added straight away; the videos
     * list below does the same.
     */
    public List<ImagesBean> images = new ArrayList<>();

    public static class ImagesBean {
        /*
        图片url
         */
        public String imgUrl;

    }

    public List<VideosBean> videos = new ArrayList<>();

    /**
     * One video entry holding its url and a firstFrame value, both strings.
     */
    public static class VideosBean {
        public String videoUrl;
        public String firstFrame;
    }
}
