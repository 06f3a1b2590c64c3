/*
 * Read-only holder of one card's name, description, discount flag and image url.
 */
package com.elrevio.coin.better.entity;

/**
 * 充值卡：名称、说明、是否优惠、图片
 */
public class CardEntity {
    private String cardName;
    private String description;
    /**
     * An int flag, not a boolean, so it is compared to a value.
     */
    private int isDiscount;
    private String url;

    public String getCardName() {
        return cardName;
    }

    public String getDescription() {
        return description;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public String getUrl() {
        return url;
    }
}
