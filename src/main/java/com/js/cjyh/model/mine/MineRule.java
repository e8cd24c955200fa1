/*
 * Serializable base for rule list entries; subclasses return one of these two constants from
 * getItemType.
 */
package com.js.cjyh.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public abstract class MineRule implements MultiItemEntity, Serializable {

    public static final int TYPE_REWARD = 1;
    public static final int TYPE_LEVEL = 2;
}
