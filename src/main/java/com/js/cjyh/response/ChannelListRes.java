/*
 * Wraps a list of Channel items; getList returns the stored list or null.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.Channel;

import java.io.Serializable;
import java.util.List;

public class ChannelListRes implements Serializable {
    private List<Channel> list;

    public List<Channel> getList() {
        return list;
    }
}
