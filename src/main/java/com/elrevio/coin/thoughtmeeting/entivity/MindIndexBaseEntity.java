/*
 * Adds a result field holding one MindIndexResult, with its seven MindDetailEntity lists, to the
 * fields inherited from BaseEntity.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

public class MindIndexBaseEntity extends BaseEntity {

    private MindIndexResult result;

    public MindIndexResult getResult() {
        return result;
    }

    public void setResult(MindIndexResult result) {
        this.result = result;
    }
}
