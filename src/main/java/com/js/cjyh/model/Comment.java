/*
 * Serializable comment entry: the text, author and reply-target fields, release time, like count
 * and like state, reply count, and nested child comments of the same type. It has getters only.
 * getItemType ignores every field and returns a constant, so nested and top-level comments share
 * one view type.
 */
package com.js.cjyh.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class Comment implements MultiItemEntity, Serializable {
    private String id;
    private String content;
    private String fromUserId;
    private String fromNickName;
    private String fromUserHeadUrl;
    private String toNickName;
    private String toUserId;
    private String releaseTime;
    private int likeCount;
    private boolean like;
    private int commentCount;
    /**
     * Replies reuse Comment, so the tree can nest more than one level; the getter returns this
     * list itself, which may be null.
     */
    private List<Comment> children;

    /**
     * NewsCommentAdapter has a layout for type 0 only.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getFromUserHeadUrl() {
        return fromUserHeadUrl;
    }

    public String getToNickName() {
        return toNickName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<Comment> getChildren() {
        return children;
    }
}
