package com.elrevio.coin.better.entity;

/**
 * Response wrapper whose result is a single RecordDetailEntity.
 */
public class BaseRecordDetailEntity extends BaseEntity {
    /**
     * result stays null when the reply carries none.
     */
    private RecordDetailEntity result;

    public RecordDetailEntity getResult() {
        return result;
    }
}
