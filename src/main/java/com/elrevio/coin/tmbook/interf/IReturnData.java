/*
 * Receives a raw response string with a request type and a code; BaseBookModel forwards network
 * results through it.
 */
package com.elrevio.coin.tmbook.interf;

public interface IReturnData {
    void returnData(String result, int requestType, int code);
}
