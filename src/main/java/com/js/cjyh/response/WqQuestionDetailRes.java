/*
 * Serializable question thread: a title plus a list of QaDetail entries, each pairing an ASKING
 * and a REPAY QaBean of name, time and content.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WqQuestionDetailRes implements Serializable {
    public String title;
    public List<QaDetail> itemDetailSo = new ArrayList<>();

    public static class QaDetail implements Serializable {
        public QaBean ASKING;
        public QaBean REPAY;
    }

    public static class QaBean implements Serializable {
        public String name;
        public String time;
        public String content;
    }
}
