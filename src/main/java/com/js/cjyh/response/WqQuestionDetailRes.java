package com.js.cjyh.response;

import java.io.Serializable;

public class WqQuestionDetailRes implements Serializable {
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
