/*
 * BaseEntity subclass that carries a single BankInformation object in result, stored and returned
 * by plain accessors.
 */
package com.elrevio.coin.better.entity;

public class BaseBankInformationData extends BaseEntity{
    private BankInformation result;

    public BankInformation getResult() {
        return result;
    }

    public void setResult(BankInformation result) {
        this.result = result;
    }
}
