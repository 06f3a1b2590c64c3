package com.elrevio.coin.blockchainV5.event;

/**
 * Posted on EventBus once a pay password has been set for the first time.
 */
public class PasswordChangedEvent {
}
