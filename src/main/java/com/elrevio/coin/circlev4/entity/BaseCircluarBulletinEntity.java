/*
 * Extends BaseEntity with a list of CircluarBulletinEntity items as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseCircluarBulletinEntity extends BaseEntity {
    private List<CircluarBulletinEntity> result;

    public List<CircluarBulletinEntity> getResult() {
        return result;
    }

    public void setResult(List<CircluarBulletinEntity> result) {
        this.result = result;
    }
}
