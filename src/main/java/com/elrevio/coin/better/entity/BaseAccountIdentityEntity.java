package com.elrevio.coin.better.entity;

/**
 * Response wrapper whose result is a single AccountIdentityEntity.
 */
public class BaseAccountIdentityEntity extends BaseEntity {
    /**
     * Stays null when the reply carries no result, for example when code is not 0.
     */
    private AccountIdentityEntity result;

    public AccountIdentityEntity getResult() {
        return result;
    }
}
