package com.elrevio.coin.better.entity;

/**
 * 提现记录的一条; Activity_WithDrawCash only keeps an empty list of them and reads no field.
 */
public class WithDrawCashEntity {
}
