package com.elrevio.coin.thoughtmeeting.entivity;

/**
 * The lecturer in the teller reply. No field of it is read yet.
 */
public class TellerSecondEntity {
}
