/*
 * Holds one category; id and name have setters, so an item can be built by hand, but circleNum has
 * none and stays 0 on such an item.
 */
package com.elrevio.coin.better.entity;

/**
 * 行业 / category: one industry or circle category.
 */
public class HYEntity {
    private int id;
    private String name;
    private int circleNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCircleNum() {
        return circleNum;
    }
}
