/*
 * Generic callback with a typed success result and a String error message.
 */
package com.elrevio.coin.blockchainV5.objObserver;

/**
 * 网络数据请求返回结果监听者
 *
 * @param <T>
 */
public interface NetDataListener<T> {
    void returnSuccess(T results);

    void returnFail(String errorMessage);
}
