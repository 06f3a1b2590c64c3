/*
 * Observer that the answer-questions manager calls with the position of a success.
 */
package com.elrevio.coin.circlev4.interf;

//刷新回复问题接口
public interface ObserverListenerAnswerQuestions {
    void answerSuccess(int position);
}
