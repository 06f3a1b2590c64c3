/*
 * Extends BaseEntity with a list of CirclePhoneFriend entries as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.CirclePhoneFriend;

import java.util.List;

public class BaseMyNewFriendsEntity extends BaseEntity {
    private List<CirclePhoneFriend> result;

    public List<CirclePhoneFriend> getResult() {
        return result;
    }

    public void setResult(List<CirclePhoneFriend> result) {
        this.result = result;
    }


}
