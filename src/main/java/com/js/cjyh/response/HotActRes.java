/*
 * Read-only list item with title, image, start time and a status given twice, as activityStatusKey
 * and activityStatusVal; all five are strings with getters and no setters.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class HotActRes implements Serializable {
    private String title;
    private String imageUrl;
    private String activityStartTime;
    private String activityStatusKey;
    private String activityStatusVal;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityStatusKey() {
        return activityStatusKey;
    }

    public String getActivityStatusVal() {
        return activityStatusVal;
    }
}
