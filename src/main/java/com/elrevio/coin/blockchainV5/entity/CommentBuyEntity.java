package com.elrevio.coin.blockchainV5.entity;

/**
 * One row of a circle's quotation book (five levels) or of its buy record: type (0 marks the
 * buying side), price and count; 0 means no value.
 */
public class CommentBuyEntity {
    /**
     * 0 is the buying side. A type missing from the reply also reads 0.
     */
    private int type;
    /**
     * 0 means this level has no price.
     */
    private double price;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
