package com.elrevio.coin.thoughtmeeting.entivity;

/**
 * A hot category of the daily books (mindCategoryList). No field of it is read yet.
 */
public class HotTypeEntity {
}
