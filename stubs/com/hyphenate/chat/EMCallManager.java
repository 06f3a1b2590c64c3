// Stand-in for the Hyphenate chat SDK's EMCallManager: a call needs a camera, a microphone and a
// peer on the chat server, none of which this device has, so no call is ever made or received.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

public class EMCallManager {

    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.INCOMING_CALL";

    EMCallManager() {
    }

    /**
     * The action of the broadcast that announces an incoming call.
     */
    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        throw new EMServiceNotReadyException(EMError.CALL_SERVICE_NOT_READY, "no call can be made to " + username + " from this device");
    }

    public void answerCall() throws EMNoActiveCallException {
        throw new EMNoActiveCallException(EMError.CALL_NO_ACTIVE_CALL, "no call to answer");
    }

    public void rejectCall() throws EMNoActiveCallException {
        throw new EMNoActiveCallException(EMError.CALL_NO_ACTIVE_CALL, "no call to reject");
    }

    public void endCall() throws EMNoActiveCallException {
        throw new EMNoActiveCallException(EMError.CALL_NO_ACTIVE_CALL, "no call to end");
    }
}
