/*
 * Serializable question-and-answer thread made of top-level content plus detail entries, each
 * pairing a REPAY and an ASKING bean. The detail list and both nested beans are created non-null
 * on construction.
 */
package com.js.cjyh.model.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineQa implements Serializable{

    public String content;
    public List<QaDetail> detailList = new ArrayList<>();

    public static class QaDetail implements Serializable{
        public QaBean REPAY = new QaBean();
        public QaBean ASKING = new QaBean();
    }

    public static class QaBean implements Serializable{
        public String createTime;
        public String name;
        public String headUrl;
        public String content;
        public boolean status;
    }
}
