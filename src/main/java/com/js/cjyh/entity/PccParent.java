/*
 * Serializable parent entry with an id, a name and its PccChildren; getChildren returns the stored
 * list itself, which may be null.
 */
package com.js.cjyh.entity;

import java.io.Serializable;
import java.util.List;

public class PccParent implements Serializable {
    private String id;
    private String name;
    private List<PccChildren> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PccChildren> getChildren() {
        return children;
    }
}
