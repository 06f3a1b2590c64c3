/*
 * Contract for a registry that adds and removes IObserverSearchLinster instances and forwards a
 * text to each one.
 */
package com.elrevio.coin.thoughtmeeting.task;

public interface ISubjectSearchListener {
    public void add(IObserverSearchLinster protocol);

    public void remove(IObserverSearchLinster protocol);

    public void updata(String text);
}
