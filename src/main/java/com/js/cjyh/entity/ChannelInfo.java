/*
 * Serializable channel data with an id, title and icon URL; it has only getters, and nothing here
 * sets its fields.
 */
package com.js.cjyh.entity;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    private String id;
    private String title;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
