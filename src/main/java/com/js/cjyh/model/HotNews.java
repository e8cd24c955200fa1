/*
 * Read-only holder of a single search term; no code in the class assigns searchName.
 */
package com.js.cjyh.model;

import java.io.Serializable;

public class HotNews implements Serializable {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }
}
