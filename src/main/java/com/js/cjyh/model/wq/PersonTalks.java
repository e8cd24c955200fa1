/*
 * Marks a list row for a multi-type adapter: getItemType returns the public type field, compared
 * against TYPE_ONE or TYPE_TWO.
 */
package com.js.cjyh.model.wq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PersonTalks implements MultiItemEntity, Serializable {

    @Override
    public int getItemType() {
        return type;
    }

    public static final int TYPE_ONE = 1;//个人动态
    public static final int TYPE_TWO = 2;//个人图片
    public int type;
}
