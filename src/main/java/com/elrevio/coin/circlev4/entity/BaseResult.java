package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

/**
 * Response wrapper whose payload comes in data.
 */
public class BaseResult<T> extends BaseEntity {

    /**
     * The payload of this wrapper arrives under "data", not under "result" as in the list
     * wrappers.
     */
    private T data;

    public T getData() {
        return data;
    }
}
