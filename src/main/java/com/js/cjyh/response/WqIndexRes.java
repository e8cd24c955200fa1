/*
 * Serializable index page data with public fields: carousel beans reused from NewsTopRes,
 * recommended items, hot items with a user image and nickname, and question items with a title,
 * nickname, job, images and an int questionCount.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class WqIndexRes implements Serializable {
    /**
     * None of these lists is initialised here, so each is null until filled.
     */
    public List<NewsTopRes.CarouselsBean> carouselDTOList;
    public List<RecommendsBean> recommends;
    public List<HotsBean> hots;
    public List<QuestionBean> question;

    public static class RecommendsBean implements Serializable {
        public String id;
        public String imgUrl;
    }

    public static class HotsBean implements Serializable {
        public String id;
        public String imgUrl;
        public String userImgUrl;
        public String nickname;
    }

    public static class QuestionBean implements Serializable {
        public String id;
        public String title;
        public String imgUrl;
        public String nickname;
        public String job;
        public String userImgUrl;
        public int questionCount;
    }
}
