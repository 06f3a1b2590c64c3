package com.elrevio.coin.circlev4.entity;

/**
 * One friend of the list BaseWhoFriendEntity carries; no screen reads its fields yet.
 */
public class WhoFriendEntity {
}
