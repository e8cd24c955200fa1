/*
 * Detail result whose nine fields are all public strings, including price and both activity times.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class HotActDetailRes implements Serializable {
    public String id;
    public String title;
    public String imageUrl;
    public String activityStartTime;
    public String activityEndTime;
    public String address;
    public String price;
    public String activityStatusVal;
    public String content;
}
