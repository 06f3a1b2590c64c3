package com.elrevio.coin.blockchainV5.objObserver;

/**
 * 数据返回监听
 * String 格式的数据返回监听者
 *
 * @param <T>
 */
public interface ReturnDataListener<T> {
    /**
     * 请求结果正常
     *
     * @param results
     */
    void returnSuccess(T results);

    /**
     * 请求结果异常
     */
    void returnFail(String msg);

}
