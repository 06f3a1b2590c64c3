package com.elrevio.coin.thoughtmeeting.entivity;

/**
 * One item of the shopping cart list. No field of it is read yet.
 */
public class ShopingCartEntity {
}
