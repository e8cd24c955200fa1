/*
 * Holds a list of Topics entries built with a fixed constructor value.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicCareRes {
    public List<TopicNew> topicList = new ArrayList<>();

    public static class TopicNew extends Topics {
        public TopicNew() {
            // Fixed at 6; the other Topics subclasses here each use a different number.
            super(6);
        }
    }

}
