package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

/**
 * Reply of buying or renewing the book VIP: result and obj are the new and the old end date.
 */
public class CommentBookVipEntity extends BaseEntity {

    /**
     * Both dates are kept as strings, so they need parsing before they can be compared.
     */
    private String result;
    private String obj;

    public String getResult() {
        return result;
    }

    public String getObj() {
        return obj;
    }
}
