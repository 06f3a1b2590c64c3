package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * Response wrapper whose result is a list of strings (uploaded picture paths, bank cards), with
 * obj holding the account holder's name card.
 */
public class BasePhoneEntivity extends BaseEntity {
    private List<String> result;
    /**
     * Stays null when the reply sends only the list and no name card.
     */
    private NameCardEntity obj;

    public List<String> getResult() {
        return result;
    }

    public NameCardEntity getObj() {
        return obj;
    }
}
