package com.elrevio.coin.better.entity;

import com.elrevio.coin.better.entity.BaseEntity;

/**
 * Reply of user/upgradedVersion2_V1_1: code 2 no newer version, 0 a newer one, 1 a newer one that
 * must be installed; result is the address of the new apk.
 */
public class YuMettingEntity extends BaseEntity {
    private String result;

    public String getResult() {
        return result;
    }
}
