/*
 * Read-only holder of one bill line; price is text and is parsed before any arithmetic.
 */
package com.elrevio.coin.better.entity;

/**
 * 账单明细的一条：来源、时间、金额（带符号的字符串）、收支类型
 */
public class BillItemEntity {
    private int id;
    /**
     * 1收入 2支出 3冻结
     */
    private int szType;
    /**
     * Separate from szType above; this class does not derive one from the other.
     */
    private int inOutType;
    private String sourceName;
    private String createDateStr;
    private String price;

    public int getId() {
        return id;
    }

    public int getSzType() {
        return szType;
    }

    public int getInOutType() {
        return inOutType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getPrice() {
        return price;
    }
}
