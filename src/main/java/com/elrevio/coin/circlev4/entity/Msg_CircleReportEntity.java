/*
 * Response wrapper that adds a list of CircleReportEntity to BaseEntity; result stays null until
 * set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class Msg_CircleReportEntity extends BaseEntity {
   private List<CircleReportEntity> result;

    public List<CircleReportEntity> getResult() {
        return result;
    }

    public void setResult(List<CircleReportEntity> result) {
        this.result = result;
    }
}
