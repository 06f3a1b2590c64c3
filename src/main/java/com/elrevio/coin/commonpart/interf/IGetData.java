package com.elrevio.coin.commonpart.interf;

/**
 * Result of a file upload: the response body, or the error text.
 */
public interface IGetData {
    /**
     * Each upload ends in exactly one of these two calls.
     */
    void getSuccessData(String data);

    void getFailureData(String data);
}
