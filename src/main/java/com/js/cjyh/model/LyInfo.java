/*
 * Describes one item with an id, title, introduction and logo, plus an attr flag; attr is the only
 * field with a setter, so it is the one value that can change after the object is built.
 */
package com.js.cjyh.model;

import java.io.Serializable;

public class LyInfo implements Serializable {
    private String id;
    private String title;
    private String introduction;
    private String logoUrl;
    private boolean attr;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isAttr() {
        return attr;
    }

    public void setAttr(boolean attr) {
        this.attr = attr;
    }
}
