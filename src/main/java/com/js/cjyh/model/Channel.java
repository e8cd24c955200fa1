/*
 * Serializable channel entry with an id, title, data type, a fixation flag and an item type that
 * selects the row layout in a multi-type adapter. The three-argument constructor sets the item
 * type but no data type.
 */
package com.js.cjyh.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Channel implements MultiItemEntity, Serializable {
    private String id;
    private String title;
    private String dataType;
    private boolean fixation;
    private int itemType;

    public Channel() {
    }

    public Channel(String id, String title, int itemType) {
        this.id = id;
        this.title = title;
        this.itemType = itemType;
    }

    /**
     * Sets the data type and fixation but leaves itemType at 0 until setItemType is called.
     */
    public Channel(String id, String title, String dataType, boolean fixation) {
        this.id = id;
        this.title = title;
        this.dataType = dataType;
        this.fixation = fixation;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isFixation() {
        return fixation;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
