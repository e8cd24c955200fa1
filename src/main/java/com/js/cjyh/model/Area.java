/*
 * Serializable multi-item entry for area lists. getItemType returns the type field, which lets a
 * multi-type adapter pick the row layout, and setType can change it later. Color is set only
 * through setColor; the no-argument constructor leaves every field at its default.
 */
package com.js.cjyh.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Area implements MultiItemEntity, Serializable {
    private int type;
    private String areaId;
    private String title;
    private String color;

    public Area() {
    }

    public Area(int type, String areaId, String title) {
        this.type = type;
        this.areaId = areaId;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
