package com.elrevio.coin.commonpart.interf;

import android.os.Message;

/**
 * Receives the messages of BaseHandler.
 */
public interface IHandler {
    /**
     * Screens with no messages to handle, such as the video ones, leave it empty.
     */
    void onMessage(Message msg);
}
