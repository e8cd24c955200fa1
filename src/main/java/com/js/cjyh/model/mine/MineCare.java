/*
 * List entry whose row type is fixed at construction and returned by getItemType, with user, LY
 * and fan as the declared type constants.
 */
package com.js.cjyh.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MineCare implements MultiItemEntity, Serializable {


    public static final int TYPE_USER = 1;
    public static final int TYPE_LY = 2;
    public static final int TYPE_FAN = 3;

    private int type;

    public MineCare(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
