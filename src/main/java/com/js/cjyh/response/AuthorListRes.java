/*
 * Result holding an id, title, a list of NewsRes items and three share strings, all read-only;
 * attention alone has a setter, so it can be changed in place without rebuilding the object.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class AuthorListRes implements Serializable {
    private String id;
    private String title;
    private boolean attention;
    /**
     * Returned as stored, not copied, and null when never assigned.
     */
    private List<NewsRes> list;
    private String shareUrl;
    private String shareContent;
    private String sharePic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public List<NewsRes> getList() {
        return list;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }
}
