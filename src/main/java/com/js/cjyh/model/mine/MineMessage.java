/*
 * Holder of a message list, initialised empty, where each entry has a title and content.
 */
package com.js.cjyh.model.mine;

import java.util.ArrayList;
import java.util.List;

public class MineMessage {

    public List<MessageBean> list = new ArrayList<>();

    public static class MessageBean {
        public String title;
        public String content;
    }
}
