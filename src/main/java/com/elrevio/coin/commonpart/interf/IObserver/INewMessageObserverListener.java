/*
 * Three UI callbacks for chat messages, notices and contact deletion, each taking an untyped
 * varargs payload.
 */
package com.elrevio.coin.commonpart.interf.IObserver;

public interface INewMessageObserverListener {
    /**有聊天新消息*/
    void updataUIWhenHaveChatNewMsg(Object... objects);
    /**有通知新消息*/
    void updataUIWhenHaveNoticNewMsg(Object... objects);
    /**有删除聊天联系人*/
    void updataUIWhenDeleteContact(Object... objects);
}
