/*
 * Serializable list of com.js.cjyh.model.mine.QaBean items, not the nested QaBean of
 * WqQuestionDetailRes; it starts empty.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.QaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WqQuestionListRes implements Serializable {
    public List<QaBean> questionList = new ArrayList<>();
}
