/*
 * Top-of-page result with three lists: topNews and carouseHots hold NewsRes items, while carousels
 * holds CarouselsBean banners, each with a title, picture, mustLogin flag and id, type, typeFlag
 * and uri fields like NewsRes.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class NewsTopRes implements Serializable {
    private List<NewsRes> topNews;
    private List<NewsRes> carouseHots;
    private List<CarouselsBean> carousels;

    public List<NewsRes> getTopNews() {
        return topNews;
    }

    public List<NewsRes> getCarouseHots() {
        return carouseHots;
    }

    public List<CarouselsBean> getCarousels() {
        return carousels;
    }

    public static class CarouselsBean implements Serializable {
        private String title;
        private String picUrl;
        /**
         * Defaults to false, so a banner requires login only when the flag is set true.
         */
        private boolean mustLogin;
        /**
         * The item the banner opens, with the same meaning as in NewsRes.
         */
        private String id;
        /**
         * type and typeFlag are ints that default to 0 when never assigned.
         */
        private int type;
        private int typeFlag;
        /**
         * Null when never assigned; read only through getUri.
         */
        private String uri;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public boolean isMustLogin() {
            return mustLogin;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public String getUri() {
            return uri;
        }
    }
}
