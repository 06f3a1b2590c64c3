/*
 * Carries one integer result with a plain getter and setter, alongside what BaseEntity provides.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class AuthenticoationEntity extends BaseEntity {
    int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
