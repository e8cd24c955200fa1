/*
 * Menu entry with a title, link string and int image value; the constructor sets title, imgHref
 * and imgRes but never imgUrl, so imgUrl stays null for every object it builds.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class HomeMenu implements Serializable {
    private String title;
    private String imgUrl;
    private String imgHref;
    private int imgRes;

    public HomeMenu(String title, String imgHref, int imgRes) {
        this.title = title;
        this.imgHref = imgHref;
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgHref() {
        return imgHref;
    }

    public int getImgRes() {
        return imgRes;
    }
}
