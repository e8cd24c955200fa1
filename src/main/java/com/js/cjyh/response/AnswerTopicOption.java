/*
 * One answer option with content and an int status; choosed is the only settable field, so a
 * selection can be toggled without touching the option's other data.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class AnswerTopicOption implements Serializable {
    private int status;
    private boolean choosed;
    private String content;

    public int getStatus() {
        return status;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getContent() {
        return content;
    }
}
