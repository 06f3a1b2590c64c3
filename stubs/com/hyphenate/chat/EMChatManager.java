// Stand-in for the Hyphenate chat SDK's EMChatManager: sends messages and keeps the conversations
// of this device in memory. No network: a sent message is stored in its conversation and succeeds
// at once; messages arrive only through receiveMessages.
package com.hyphenate.chat;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final String TAG = "EMChatManager";

    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Stores the message in the conversation named by its receiver and its chat type (created on
     * demand), then reports the result to the message's callback: SUCCESS, or FAIL when nobody is
     * signed in (the message stays in its conversation), there is no receiver (nothing stored) or
     * the sender is muted in the chat room it sends to.
     */
    public void sendMessage(EMMessage message) {
        String to = message.getTo();
        if (!TextUtils.isEmpty(to)) {
            getConversation(to, EMConversation.typeOf(message.getChatType()), true).appendMessage(message);
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (!EMClient.getInstance().isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        if (TextUtils.isEmpty(to)) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.INVALID_USER_NAME, "no receiver");
            }
            return;
        }
        if (message.getChatType() == EMMessage.ChatType.ChatRoom
                && EMClient.getInstance().chatroomManager().isMuted(to, message.getFrom())) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_MUTED, "muted in chat room " + to);
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (EMClient.getInstance().isDebugMode()) {
            Log.d(TAG, "sent " + message.getMsgId() + " to " + to);
        }
        // The callback runs on the caller's thread before sendMessage returns; the SDK calls it
        // later from a thread of its own.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The stand-in's way in for messages reaching this device (the real SDK gets them from its
     * server): each is stored unread in its conversation, except messages of a group whose messages
     * are blocked, and the message listeners are told of the ones stored.
     */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessage> received = new ArrayList<EMMessage>();
        for (EMMessage message : messages) {
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(message.getTo());
                if (group != null && group.isMsgBlocked()) {
                    continue;
                }
            }
            getConversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true).appendMessage(message);
            received.add(message);
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * A copy, keyed by conversation id.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    /**
     * Messages live only in their conversation here, so they go with it whatever deleteMessages
     * says. false when there was no such conversation.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(id);
        if (conversation == null) {
            return false;
        }
        conversation.clearAllMessages();
        return true;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
