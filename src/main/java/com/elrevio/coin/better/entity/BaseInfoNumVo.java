/*
 * BaseEntity subclass carrying a single InfoNumVo object in result.
 */
package com.elrevio.coin.better.entity;

public class BaseInfoNumVo extends BaseEntity {

    private InfoNumVo result;

    public InfoNumVo getResult() {
        return result;
    }

    public void setResult(InfoNumVo result) {
        this.result = result;
    }
}
