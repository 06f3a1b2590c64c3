/*
 * Price option record with a numeric type, a float price and its display text. It has only
 * getters, so nothing in this class sets the values.
 */
package com.elrevio.coin.tmbook.model;

public class BookDictEntity {

    private int type;//数字类型  1开通会员时也买书尊享折, 只买一本书, 投资专属类书籍尊享8折
    private float price;
    private String priceText;

    public int getType() {
        return type;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }
}
