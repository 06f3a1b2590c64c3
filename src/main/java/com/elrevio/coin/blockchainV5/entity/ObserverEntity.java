package com.elrevio.coin.blockchainV5.entity;

/**
 * What BuyChange hands its observers after a buy; no observer reads its fields yet.
 */
public class ObserverEntity {
}
