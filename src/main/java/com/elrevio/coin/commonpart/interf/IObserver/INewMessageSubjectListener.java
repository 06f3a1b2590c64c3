/*
 * Subject contract for new-message events: registration plus one broadcast method for each
 * callback in INewMessageObserverListener.
 */
package com.elrevio.coin.commonpart.interf.IObserver;

public interface INewMessageSubjectListener {

    void add(INewMessageObserverListener observerListener);

    void remove(INewMessageObserverListener observerListener);

    void updataUIWhenHaveChatNewMsg(Object... objects);

    void updataUIWhenHaveNoticNewMsg(Object... objects);
    void updataUIWhenDeleteContact(Object... objects);

}
