/*
 * Holds a list of topic entries that add a checked flag to Topics.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicRes {
    public List<TopicListBean> topicList = new ArrayList<>();

    public static class TopicListBean extends Topics {
        public TopicListBean() {
            // The no-argument constructor uses 3; the other one passes any value straight through.
            super(3);
        }

        public TopicListBean(int type) {
            super(type);
        }

        /**
         * Starts false on every new entry.
         */
        public boolean isChecked;
    }


}
