/*
 * BaseEntity subclass carrying a single CircleIsExitEntity object in result.
 */
package com.elrevio.coin.better.entity;

public class BaseIsCircleEntity extends BaseEntity {
    private CircleIsExitEntity result;

    public CircleIsExitEntity getResult() {
        return result;
    }

    public void setResult(CircleIsExitEntity result) {
        this.result = result;
    }
}
