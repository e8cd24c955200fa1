/*
 * List entry carrying check and filter flags. getItemType always returns TYPE_TWO whatever the
 * flags hold, so TYPE_ONE is never produced by this class.
 */
package com.js.cjyh.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PublicAndHistoryContent implements MultiItemEntity, Serializable {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    //1.消息:未读显示   提问者的提问内容(问题在上 回答在下)
    //2.公开和历史:公开是我回答整个橙语问题 历史是我回答整个橙语问题+私聊

    public boolean isCheck;
    public boolean isFilter;

    @Override
    public int getItemType() {
        return TYPE_TWO;
    }
}
