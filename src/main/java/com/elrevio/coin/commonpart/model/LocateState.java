/*
 * Int constants naming the locating, failed and success states of a location lookup.
 */
package com.elrevio.coin.commonpart.model;

public class LocateState {
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
}
