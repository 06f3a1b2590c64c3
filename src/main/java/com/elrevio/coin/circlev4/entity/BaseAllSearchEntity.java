/*
 * Extends BaseEntity with an AllSearchEntity result that this class only exposes through a getter.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseAllSearchEntity extends BaseEntity {
    private AllSearchEntity result;

    public AllSearchEntity getResult() {
        return result;
    }
}
