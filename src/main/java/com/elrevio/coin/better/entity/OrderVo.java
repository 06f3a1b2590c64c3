package com.elrevio.coin.better.entity;

/**
 * 积分商城的一个订单（BaseUserOrdersEntivity的列表项）; no caller reads its fields.
 */
public class OrderVo {
}
