/*
 * Holds topic search results as a list of Topics entries fixed to one constructor value.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的话题返回结果集
 */
public class TopicSearchRes {
    public List<TopicNew> topicList = new ArrayList<>();

    public static class TopicNew extends Topics {
        public TopicNew() {
            // Fixed at 4.
            super(4);
        }

    }
}
