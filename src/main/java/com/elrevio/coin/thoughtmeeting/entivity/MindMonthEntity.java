package com.elrevio.coin.thoughtmeeting.entivity;

import java.io.Serializable;

/**
 * A month of the daily books.
 */
public class MindMonthEntity implements Serializable {

    /**
     * Text only, with no setter, so the month is not held as a number here.
     */
    private String monthDesc;

    public String getMonthDesc() {
        return monthDesc;
    }
}
