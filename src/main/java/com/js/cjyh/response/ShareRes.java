/*
 * Holds the four public share fields that PersonInfoRes and TopicDetailRes inherit.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class ShareRes implements Serializable {
    public String shareContent;
    public String sharePic;
    public String shareTitle;
    public String shareUrl;
}
