/*
 * Comment count plus comment entries reusing WqDynamicRes.CommentListBean, list empty by default.
 */
package com.js.cjyh.response;

import java.util.ArrayList;
import java.util.List;

public class DelWqRes {
    public int commentCount;
    public List<WqDynamicRes.CommentListBean> commentDTOList = new ArrayList<>();
}
