/*
 * Subclass of BaseEntity that adds no fields or methods of its own.
 */
package com.elrevio.coin.better.entity;

public class BaseAccountRecordEntity extends BaseEntity {
}
