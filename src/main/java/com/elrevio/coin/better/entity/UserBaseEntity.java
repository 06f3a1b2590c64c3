package com.elrevio.coin.better.entity;

/**
 * Response wrapper whose result holds one user's UserInfoEntity. For UserInfo/selectByDetail the
 * code also tells the relation to the viewer (0 friends, 1 not yet, -3 request waiting).
 */
public class UserBaseEntity extends BaseEntity {
    private UserInfoEntity result;

    public UserInfoEntity getResult() {
        return result;
    }
}
