/*
 * Plain holder of a list of BigShotEntity items under records, with no other state or behaviour.
 */
package com.elrevio.coin.blockchainV5.entity;

import java.util.List;

public class ShotListEntity {

    private List<BigShotEntity> records;

    public List<BigShotEntity> getRecords() {
        return records;
    }

    public void setRecords(List<BigShotEntity> records) {
        this.records = records;
    }


}
