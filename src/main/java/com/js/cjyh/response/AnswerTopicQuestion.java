/*
 * Read-only question with an int level and a title; level defaults to 0.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class AnswerTopicQuestion implements Serializable {
    private int level;
    private String title;

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}
