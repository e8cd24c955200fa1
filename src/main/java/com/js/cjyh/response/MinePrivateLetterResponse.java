/*
 * List of private letter entries, empty at start; each holds the refUser id, name and head url,
 * preview text and a readCount.
 */
package com.js.cjyh.response;

import java.util.ArrayList;
import java.util.List;

public class MinePrivateLetterResponse {



    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {

        public String id;
        public String creatorId;
        public String sendTime;
        public String refUserName;
        public String refUserHeadUrl;
        public String showText;
        public int readCount;
        public String refUserId;

    }
}
