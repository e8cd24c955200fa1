/*
 * List of like entries, empty at start; each holds ids, creator name and avatar, content, data
 * type and an isRead flag.
 */
package com.js.cjyh.response;

import java.util.ArrayList;
import java.util.List;

public class MineLikesResponse {
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {

        public String id;
        public String dataId;
        public String creatorId;
        public String creatorName;
        public String headUrl;
        public String createTime;
        public String content;
        public String dataType;
        public boolean isRead;
    }
}
