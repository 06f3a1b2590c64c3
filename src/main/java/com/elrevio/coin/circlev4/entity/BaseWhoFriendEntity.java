/*
 * Extends BaseEntity with a list of WhoFriendEntity items as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseWhoFriendEntity extends BaseEntity {
    private List<WhoFriendEntity> result;

    public List<WhoFriendEntity> getResult() {
        return result;
    }

    public void setResult(List<WhoFriendEntity> result) {
        this.result = result;
    }
}
