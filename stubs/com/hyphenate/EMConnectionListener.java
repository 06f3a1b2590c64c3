// Stand-in for the Hyphenate chat SDK's EMConnectionListener: told when the chat account connects
// (on login) or is disconnected.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
