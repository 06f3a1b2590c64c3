package com.elrevio.coin.commonpart.base;

import com.elrevio.coin.better.entity.BaseEntity;

/**
 * Reply envelope whose result is of the type GsonResponsePasare is created with.
 */
public class BaseCommentEntity<T> extends BaseEntity {
    /**
     * Its type is the T the parser was created with.
     */
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
