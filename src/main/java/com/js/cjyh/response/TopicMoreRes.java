/*
 * Holds a list of Topics entries whose only addition is a fixed constructor value.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicMoreRes {
    public List<TopicMore> topicList = new ArrayList<>();

    public static class TopicMore extends Topics {
        public TopicMore() {
            // Fixed at 7, so every TopicMore is built with that value.
            super(7);
        }
    }

}
