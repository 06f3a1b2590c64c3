/*
 * Holds a circle guest's name, profession and logo address, with getters only and no setters or
 * constructor. Each field therefore stays null until it is filled from outside, for example by
 * parsing.
 */
package com.elrevio.coin.blockchainV5.entity;

import java.io.Serializable;

/**
 * 嘉宾: a guest of a circle.
 */
public class GuestEntity implements Serializable {
    private String username;
    private String profession;
    private String userLogo;

    public String getUsername() {
        return username;
    }

    public String getProfession() {
        return profession;
    }

    public String getUserLogo() {
        return userLogo;
    }
}
