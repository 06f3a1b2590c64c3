/*
 * Lazily created singleton subject that keeps a list of answer-question observers and passes each
 * answerSuccess position on to all of them. Callers register with add before a notification and
 * call remove when done, because the static instance keeps a reference to every observer still in
 * its list.
 */
package com.elrevio.coin.circlev4.interf;

import java.util.ArrayList;
import java.util.List;

public class OberverManagerAnswerQuestions implements SubjectListenerAnswerQuestions {
    private List<ObserverListenerAnswerQuestions> list = new ArrayList<>();

    /**
     * The outer null test skips locking once the instance exists, and the inner test stops two
     * threads from each creating one.
     */
    public static OberverManagerAnswerQuestions getInstance() {
        if (observerManager == null) {
            synchronized (OberverManagerAnswerQuestions.class) {
                if (observerManager == null) {
                    observerManager = new OberverManagerAnswerQuestions();
                }
            }
        }
        return observerManager;
    }

    private static OberverManagerAnswerQuestions observerManager;

    @Override
    public void add(ObserverListenerAnswerQuestions listener) {
        list.add(listener);
    }

    @Override
    public void remove(ObserverListenerAnswerQuestions listener) {
        list.remove(listener);

    }

    @Override
    public void answerSuccess(int position) {
        // Listeners are called in the order they were added, and one added twice is called twice.
        for (ObserverListenerAnswerQuestions listener : list) {
            listener.answerSuccess(position);
        }
    }
}
