// Stand-in for the Hyphenate chat SDK's EMGroup: a chat group held in memory, with its owner,
// admins, members, announcement and whether its messages are blocked.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

    private final String groupId;
    private final String owner;
    private final List<String> members = new ArrayList<String>();
    private final List<String> adminList = new ArrayList<String>();
    private String announcement = "";
    private boolean msgBlocked;

    /**
     * The one who brings a group onto this device owns it and is its first member.
     */
    EMGroup(String groupId, String owner) {
        this.groupId = groupId;
        this.owner = owner;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The group's name on the chat server is its id; the app shows its own names.
     */
    public String getGroupName() {
        return groupId;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<String>(adminList);
    }

    public synchronized String getAnnouncement() {
        return announcement;
    }

    public synchronized boolean isMsgBlocked() {
        return msgBlocked;
    }

    synchronized void addMember(String username) {
        if (!members.contains(username)) {
            members.add(username);
        }
    }

    synchronized void addAdmin(String username) {
        addMember(username);
        if (!adminList.contains(username)) {
            adminList.add(username);
        }
    }

    synchronized boolean mayEdit(String username) {
        return owner.equals(username) || adminList.contains(username);
    }

    synchronized void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    synchronized void setMsgBlocked(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }
}
