package com.elrevio.coin.tmbook.model;

import java.io.Serializable;

/**
 * The user's book VIP: type 1 is monthly; how many books were borrowed and read.
 */
public class EveryBookVipEntity implements Serializable {

    /**
     * Only type 1 (monthly) has a stated meaning. Other values are not given one here.
     */
    private int type;
    private int borrowNum;
    private int readNum;

    public int getType() {
        return type;
    }

    public int getBorrowNum() {
        return borrowNum;
    }

    public int getReadNum() {
        return readNum;
    }
}
