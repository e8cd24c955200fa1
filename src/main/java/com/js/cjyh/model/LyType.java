/*
 * Tab entry for FlycoTabLayout: getTabTitle returns title as the label, and id is kept alongside
 * for callers.
 */
package com.js.cjyh.model;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.io.Serializable;

public class LyType implements CustomTabEntity, Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
