package com.elrevio.coin.commonpart.interf;

/**
 * 网络请求回调
 */
public interface SendQuestCallBack {
    /**
     * @param data the reply body when status is 0, else an error text
     * @param status 0 when the server answered, -1 when the request failed
     * @param requestCode the request code the caller passed, telling its replies apart
     */
    void getData(String data, int status, int requestCode);
}
