/*
 * A read-only pair of values: the question text and its answer count, with getters and no setters.
 */
package com.dtk.lib_base.entity;

/**
 * One buyer's question about a goods, with the number of its answers.
 */
public class GoodsQuestionBean {

    private String question;
    private int answerCount;

    public String getQuestion() {
        return question;
    }

    public int getAnswerCount() {
        return answerCount;
    }
}
