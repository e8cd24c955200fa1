/*
 * Serializable child entry with an id and a name, listed under PccParent.
 */
package com.js.cjyh.entity;

import java.io.Serializable;

public class PccChildren implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
