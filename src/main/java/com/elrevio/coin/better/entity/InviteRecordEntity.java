package com.elrevio.coin.better.entity;

/**
 * Reply of identity/getIdentityNumMap_V1_0 (how many users were invited); only code and message
 * are read.
 */
public class InviteRecordEntity extends BaseEntity {

}
