// Stand-in for the Hyphenate chat SDK's EMGroupManager: the chat groups of this device, held in
// memory. A group comes into being when it is first joined here, owned by the one who joined it;
// only its owner and admins may change its announcement or name admins.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Groups exist only in this object's memory, so the calls named "FromServer" read this map rather
 * than the chat server. In this stub, joining an unknown group id creates that group, with the
 * joiner as its owner and first member. The Hyphenate SDK's joinGroup instead joins a group that
 * already exists on the server and fails for an unknown id.
 */
public class EMGroupManager {

    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

    EMGroupManager() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * null for a group this device does not hold.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /**
     * The groups the signed-in user is a member of.
     */
    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        List<EMGroup> joined = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.getMembers().contains(user)) {
                joined.add(group);
            }
        }
        return joined;
    }

    public synchronized void joinGroup(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        if (TextUtils.isEmpty(groupId)) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group id is empty");
        }
        EMGroup group = groups.get(groupId);
        if (group == null) {
            groups.put(groupId, new EMGroup(groupId, user));
        } else {
            group.addMember(user);
        }
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return requireGroup(groupId);
    }

    public synchronized String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        return requireGroup(groupId).getAnnouncement();
    }

    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        synchronized (this) {
            requireEditor(groupId).setAnnouncement(announcement);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onAnnouncementChanged(groupId, announcement);
        }
    }

    public void addGroupAdmin(String groupId, String admin) throws HyphenateException {
        synchronized (this) {
            requireEditor(groupId).addAdmin(admin);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onAdminAdded(groupId, admin);
        }
    }

    /**
     * While blocked, the group's messages are not received on this device.
     */
    public synchronized void blockGroupMessage(String groupId) throws HyphenateException {
        requireGroup(groupId).setMsgBlocked(true);
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        requireGroup(groupId).setMsgBlocked(false);
    }

    private EMGroup requireGroup(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group " + groupId + " not found");
        }
        return group;
    }

    private EMGroup requireEditor(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        EMGroup group = requireGroup(groupId);
        if (!group.mayEdit(user)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner or an admin may do this");
        }
        return group;
    }
}
