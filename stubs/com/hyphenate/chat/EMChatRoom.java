// Stand-in for the Hyphenate chat SDK's EMChatRoom: a chat room held in memory, with its muted
// members and when each mute ends.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatRoom {

    private final String id;
    final Map<String, Long> muteList = new LinkedHashMap<String, Long>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The room's name on the chat server is its id; the app shows its own names.
     */
    public String getName() {
        return id;
    }
}
