package com.elrevio.coin.commonpart.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.io.File;

/**
 * Messages for the chat tests, as another user's device would send them.
 */
class Chats {

    /**
     * A text from user (id, chat name, name) to the signed-in user (id me), carrying the sender and
     * the other side as ChatActivity's sends do.
     */
    static EMMessage text(int userId, String from, String userName, int me, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        // Sent to the signed-in chat user, so the conversation is keyed by from.
        message.setTo(EMClient.getInstance().getCurrentUser());
        message.addBody(new EMTextMessageBody(text));
        message.setAttribute("userId", userId);
        message.setAttribute("userName", userName);
        // otherId is the receiver's uid, as the app's own sends set it.
        message.setAttribute("otherId", me);
        return message;
    }

    /** A picture from user2 to the group. */
    static EMMessage picture(String groupId, File file) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        // A group message, so its conversation is keyed by the group id, not the sender.
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom("user2");
        message.setTo(groupId);
        message.addBody(new EMImageMessageBody(file));
        return message;
    }
}
