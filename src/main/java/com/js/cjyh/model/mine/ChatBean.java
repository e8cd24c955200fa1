/*
 * Chat message entry for a multi-item list. getItemType returns the public type field, so whoever
 * fills that field picks the row layout, and MINE_TYPE and OTHER_TYPE are the declared values.
 */
package com.js.cjyh.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatBean implements MultiItemEntity {

    /**
     * Not final, so these values can be reassigned at runtime.
     */
    public static int MINE_TYPE = 1;
    public static int OTHER_TYPE = 2;

    /**
     * refUserHeadUrl : http://files.example/group1/avatar.jpg
     * id : f3279bcc02944869b6ec4870027fa923_1809c6970af5494c97fcad59f70d0be1_666
     * sendTime : 2019-06-19 11:24:53
     * refUserId : 666
     * content : 测试信息
     */

    public String refUserHeadUrl;
    public String id;
    public String sendTime;
    public String refUserId;
    public String content;
    public String refUserName;
    public int type;

    public boolean read;

    @Override
    public int getItemType() {
        return type;
    }


    public String creatorId;
    public String creatorHeadUrl;
    public String creatorName;
    public String createTime;
}
