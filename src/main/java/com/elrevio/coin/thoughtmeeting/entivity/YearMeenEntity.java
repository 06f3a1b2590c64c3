package com.elrevio.coin.thoughtmeeting.entivity;

/**
 * The user's year membership in the daily books reply (yearMembe). No field of it is read yet.
 */
public class YearMeenEntity {
}
