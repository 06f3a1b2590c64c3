/*
 * An empty class with no members, constructor parameters or behavior.
 */
package com.elrevio.coin.circlev4.interf

public class CommentEvent
