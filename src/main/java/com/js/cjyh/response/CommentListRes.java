/*
 * Wraps a list of Comment items; getList returns the stored list or null.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.Comment;

import java.io.Serializable;
import java.util.List;

public class CommentListRes implements Serializable {
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }
}
