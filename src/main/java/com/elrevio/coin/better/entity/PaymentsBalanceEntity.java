package com.elrevio.coin.better.entity;

/**
 * 收支的一条（BasePaymentsBalanceEntity的列表项）; no caller reads its fields.
 */
public class PaymentsBalanceEntity {
}
