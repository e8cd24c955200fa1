/*
 * Wraps the chat messages as ChatBean items in a list that starts empty.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.ChatBean;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailResponse {
    public List<ChatBean> list = new ArrayList<>();
}
