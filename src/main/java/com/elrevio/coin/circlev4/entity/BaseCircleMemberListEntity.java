package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

/**
 * Response wrapper: result holds the member page and its size.
 */
public class BaseCircleMemberListEntity extends BaseEntity {

    /**
     * Code and message come from BaseEntity; only the payload is typed here.
     */
    private BaseMyCircleMemberListEntity result;

    public BaseMyCircleMemberListEntity getResult() {
        return result;
    }
}
