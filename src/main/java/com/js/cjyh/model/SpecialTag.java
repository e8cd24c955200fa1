/*
 * Tab entry whose title field is the label returned by getTabTitle; both fields are public and
 * mutable.
 */
package com.js.cjyh.model;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.io.Serializable;

public class SpecialTag implements CustomTabEntity, Serializable {
    public String id;
    public String title;

    @Override
    public String getTabTitle() {
        return title;
    }
}
