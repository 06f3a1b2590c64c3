/*
 * Holds a hot category's id and name; it is Serializable, so an instance can be serialized whole.
 */
package com.elrevio.coin.tmbook.model;

import java.io.Serializable;

/**
 * A hot book category.
 */
public class HotCatroEntity implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
