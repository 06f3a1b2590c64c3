/*
 * Declares an empty class with no fields and no methods.
 */
package com.elrevio.coin.blockchainV5.objObserver;

public class ChatMessageEvent {
}
