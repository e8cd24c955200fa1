package com.js.cjyh.response;

import java.io.Serializable;

public class AnswerTopicQuestion implements Serializable {
    private int level;

    public int getLevel() {
        return level;
    }
}
