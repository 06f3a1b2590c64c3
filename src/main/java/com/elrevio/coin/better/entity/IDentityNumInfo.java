package com.elrevio.coin.better.entity;

/**
 * Reply of identity/getIdentityNumInfo_V1_0 (a page of the invited members); only code and
 * message are read.
 */
public class IDentityNumInfo extends BaseEntity {

}
