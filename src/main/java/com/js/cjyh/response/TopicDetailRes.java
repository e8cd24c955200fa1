/*
 * Holds one topic's text, image, counts and participant list, and inherits the share fields from
 * ShareRes.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class TopicDetailRes extends ShareRes {
    public String authorHeadImgUrl;
    public String content;
    public String id;
    public boolean isAttention;
    public String imgUrl;
    public String title;
    public int activeCount;
    public int participantCount;
    public int photoCount;
    /**
     * Not initialized, so it is null until assigned, unlike the list fields in the other topic
     * responses.
     */
    public List<ParticipantorsBean> participantors;

    public static class ParticipantorsBean implements Serializable {
        public String headUrl;
        public String id;
    }
}
