package com.elrevio.coin.better.entity;

/**
 * Status reply whose result is a single string (a code, an order number, a new id).
 */
public class DataEntity extends BaseEntity {
    /**
     * Null for replies that carry only code and message.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
