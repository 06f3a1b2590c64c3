/*
 * Extends BaseEntity with a single AnswerQuestionsEntity as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseAnswerQuestionsEntity extends BaseEntity {
    private AnswerQuestionsEntity result;

    public AnswerQuestionsEntity getResult() {
        return result;
    }

    public void setResult(AnswerQuestionsEntity result) {
        this.result = result;
    }
}
