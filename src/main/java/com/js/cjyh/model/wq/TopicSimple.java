/*
 * Represents a topic row whose view type is fixed at construction and can be changed later through
 * setType; getItemType hands that value to the multi-type adapter to pick a layout.
 */
package com.js.cjyh.model.wq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TopicSimple implements MultiItemEntity, Serializable {

    public static final int TYPE_SEARCH = 1;//搜索
    public static final int TYPE_NEW = 2;//最新
    public static final int TYPE_CARE = 3;//关注话题
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public TopicSimple(int type) {
        super();
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
