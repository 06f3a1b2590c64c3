/*
 * Callback receiving an integer release type, which the release manager also implements.
 */
package com.elrevio.coin.circlev4.interf;

public interface ReleaseListener {
    void release(int type);
}
