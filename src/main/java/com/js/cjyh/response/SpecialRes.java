/*
 * Read-only serializable special page: title, description, comment count, image list, a boolean
 * classType, a flat news list, and a list of columns, each with its own id, title and news list.
 * The nested beans are static, so they serialize without any reference to an enclosing SpecialRes.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class SpecialRes implements Serializable {
    private String title;
    private String specialDesc;
    private int commentCount;
    private List<ImagesBean> images;
    /**
     * Boolean; it is read through isClassType rather than a get-prefixed getter.
     */
    private boolean classType;
    private List<NewsRes> newsList;
    private List<ColumnListBean> columnList;

    public String getTitle() {
        return title;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public boolean isClassType() {
        return classType;
    }

    public List<NewsRes> getNewsList() {
        return newsList;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public static class ImagesBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class ColumnListBean implements Serializable {
        private String id;
        private String title;
        private List<NewsRes> newsList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<NewsRes> getNewsList() {
            return newsList;
        }
    }
}
