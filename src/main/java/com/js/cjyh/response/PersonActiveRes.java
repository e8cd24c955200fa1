/*
 * Carries a message, a havePower flag and a list of activity entries, each a PersonTalks subclass
 * with extra public fields.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.PersonTalks;

import java.util.ArrayList;
import java.util.List;

public class PersonActiveRes {
    public String message;
    public boolean havePower;
    /**
     * Starts as an empty list, so an instance that never gets data yields no entries rather than
     * null.
     */
    public List<ActiveUserListBean> activeUserList = new ArrayList<>();

    public static class ActiveUserListBean extends PersonTalks {
        public String content;
        public String firstFrame;
        public String id;
        public int likeCount;
        public int photoCount;
        public String photoUrl;
        public String publishTime;
        public int readCount;
        public String videoUrl;
    }
}
