/*
 * Holds one row for a multi-type list adapter: getItemType returns the itemType given to the
 * constructor, so that value picks the row layout, while title, type and the int array are carried
 * along unchanged.
 */
package com.js.cjyh.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DateBean implements MultiItemEntity, Serializable {
    private int itemType;
    private String title;
    private int type;
    private int[] solar;

    public DateBean(int itemType, String title, int type, int[] solar) {
        this.itemType = itemType;
        this.title = title;
        this.type = type;
        this.solar = solar;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored array itself, not a copy, so any change to its elements is seen by every
     * holder of this bean.
     */
    public int[] getSolar() {
        return solar;
    }
}
