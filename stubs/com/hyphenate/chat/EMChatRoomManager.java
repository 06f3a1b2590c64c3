// Stand-in for the Hyphenate chat SDK's EMChatRoomManager: the chat rooms of this device and their
// muted members, held in memory. A room comes into being when a member of it is first muted here.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatRoomManager {

    private final Map<String, EMChatRoom> rooms = new LinkedHashMap<String, EMChatRoom>();

    EMChatRoomManager() {
    }

    /**
     * null for a room this device does not hold.
     */
    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    /**
     * Mutes the members for duration milliseconds.
     */
    public synchronized EMChatRoom muteChatRoomMembers(String roomId, List<String> members, long duration) throws HyphenateException {
        // There is no owner or admin check here, unlike the SDK, where only those may mute
        // members.
        EMClient.getInstance().requireUser();
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            room = new EMChatRoom(roomId);
            rooms.put(roomId, room);
        }
        long until = System.currentTimeMillis() + duration;
        for (String member : members) {
            room.muteList.put(member, until);
        }
        return room;
    }

    /**
     * One page (pageNum from 1) of the members still muted, each with the time its mute ends.
     */
    public synchronized Map<String, Long> fetchChatRoomMuteList(String roomId, int pageNum, int pageSize) throws HyphenateException {
        EMChatRoom room = requireRoom(roomId);
        long now = System.currentTimeMillis();
        Iterator<Long> ends = room.muteList.values().iterator();
        while (ends.hasNext()) {
            if (ends.next() <= now) {
                ends.remove();
            }
        }
        Map<String, Long> page = new LinkedHashMap<String, Long>();
        int index = 0;
        int first = (pageNum - 1) * pageSize;
        for (Map.Entry<String, Long> entry : room.muteList.entrySet()) {
            if (index >= first && page.size() < pageSize) {
                page.put(entry.getKey(), entry.getValue());
            }
            index++;
        }
        return page;
    }

    public synchronized EMChatRoom unMuteChatRoomMembers(String roomId, List<String> members) throws HyphenateException {
        EMChatRoom room = requireRoom(roomId);
        for (String member : members) {
            room.muteList.remove(member);
        }
        return room;
    }

    /**
     * Whether member is muted in the room now; a room this device does not hold mutes nobody.
     */
    synchronized boolean isMuted(String roomId, String member) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            return false;
        }
        Long until = room.muteList.get(member);
        return until != null && until > System.currentTimeMillis();
    }

    private EMChatRoom requireRoom(String roomId) throws HyphenateException {
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            throw new HyphenateException(EMError.CHATROOM_INVALID_ID, "chat room " + roomId + " not found");
        }
        return room;
    }
}
