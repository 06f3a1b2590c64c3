/*
 * Holds a category's id and name, both readable only through getters.
 */
package com.elrevio.coin.tmbook.model;

/**
 * A book category.
 */
public class BookCategoryEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
