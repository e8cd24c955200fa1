/*
 * Nested read-only result: the list holds ListBean entries, each with text plus lists of images
 * and videos; ImagesBean gives an image address and VideosBean a video address with a first-frame
 * picture.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class ExposureListRes implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * images and videos are separate lists, so either one can be null or empty independently of
     * the other.
     */
    public static class ListBean implements Serializable {
        private String exposureContent;
        private List<ImagesBean> images;
        private List<VideosBean> videos;

        public String getExposureContent() {
            return exposureContent;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }
    }

    /**
     * Separate from NewsRes.ImagesBean despite the same shape, so the two types are not
     * interchangeable.
     */
    public static class ImagesBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class VideosBean implements Serializable {
        private String videoUrl;
        private String firstFrame;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getFirstFrame() {
            return firstFrame;
        }
    }
}
