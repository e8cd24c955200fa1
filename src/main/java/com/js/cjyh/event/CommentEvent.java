/*
 * Event carrying a new reply together with its parent id and data type string.
 */
package com.js.cjyh.event;

import com.js.cjyh.response.ReplyRes;

import java.io.Serializable;

public class CommentEvent implements Serializable {
    public ReplyRes replyRes;
    public String parentId;
    public String dateType;
}
