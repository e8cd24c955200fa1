/*
 * Pairs one AnswerTopicQuestion with its list of AnswerTopicOption items; both start null until
 * set.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class AnswerTopic implements Serializable {
    private AnswerTopicQuestion question;
    private List<AnswerTopicOption> option;

    public AnswerTopicQuestion getQuestion() {
        return question;
    }

    public void setQuestion(AnswerTopicQuestion question) {
        this.question = question;
    }

    /**
     * Returns the stored list itself, so callers changing it change this object too.
     */
    public List<AnswerTopicOption> getOption() {
        return option;
    }

    public void setOption(List<AnswerTopicOption> option) {
        this.option = option;
    }
}
