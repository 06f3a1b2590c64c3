/*
 * Subject contract for answer-question observers: register, unregister and notify them with a
 * position.
 */
package com.elrevio.coin.circlev4.interf;

//订阅者
public interface SubjectListenerAnswerQuestions {
    void answerSuccess(int position);

    void add(ObserverListenerAnswerQuestions listener);

    void remove(ObserverListenerAnswerQuestions listener);

}
