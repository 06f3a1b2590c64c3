/*
 * Generic click callback that passes a request type, the clicked view's id and a payload of type
 * T.
 */
package com.elrevio.coin.tmbook.interf;

public interface IMTBookCallBack<T> {
    public void clickCall(int requestType, int viewId, T t);
}
