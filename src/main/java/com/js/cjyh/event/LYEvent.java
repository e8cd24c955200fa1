/*
 * Event carrying an item id together with its attention flag.
 */
package com.js.cjyh.event;

import java.io.Serializable;

public class LYEvent implements Serializable {
    public boolean attention;
    public String id;
}
