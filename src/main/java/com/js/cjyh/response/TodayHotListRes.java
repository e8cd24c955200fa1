/*
 * Holds a list of TopicGrid posts that starts empty rather than null.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.TopicGrid;

import java.util.ArrayList;
import java.util.List;

public class TodayHotListRes {

    public List<TopicGrid> hotPostList = new ArrayList<>();

}
