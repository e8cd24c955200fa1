package com.js.cjyh.response;

import com.js.cjyh.model.wq.TopicGrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A post of a feed: the grid row's fields and its photos. */
public class WqDynamicRes extends TopicGrid implements Serializable {
    public List<String> photos = new ArrayList<>();

    public static class CommentListBean implements Serializable {
    }
}
