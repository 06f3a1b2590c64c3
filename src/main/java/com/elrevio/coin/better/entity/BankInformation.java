/*
 * Read-only holder of a bank's id and name.
 */
package com.elrevio.coin.better.entity;

/**
 * 校验银行卡后返回的银行信息
 */
public class BankInformation {
    private int id;
    private String bankName;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }
}
