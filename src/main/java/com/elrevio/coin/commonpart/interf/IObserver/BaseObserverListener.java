/*
 * Callback that a subject invokes with an int id to notify a listener.
 */
package com.elrevio.coin.commonpart.interf.IObserver;

public interface BaseObserverListener {
    /*根据ID更新列表数据*/
    void updataTopIcListByIdWhereDetele(int id);
}
