/*
 * Response wrapper exposing one EveryBookVoEntity as result, which is read-only from this class.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseEveryBookV3Entity extends BaseEntity {

    private EveryBookVoEntity result;

    public EveryBookVoEntity getResult() {
        return result;
    }
}
