package com.elrevio.coin.commonpart.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;

/**
 * The chat stand-in for the chat tests: one device, the conversations of earlier tests removed.
 */
class Chats {

    /** Signs easeName in on the chat stand-in with no conversations left from earlier tests. */
    static void signIn(String easeName) {
        for (String id : new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().keySet())) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
        EMClient.getInstance().login(easeName, "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * A text from user (id, chat name, name) to the signed-in user (id me), carrying the sender and
     * the other side as ChatActivity's sends do.
     */
    static EMMessage text(int userId, String from, String userName, int me, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setTo(EMClient.getInstance().getCurrentUser());
        message.addBody(new EMTextMessageBody(text));
        message.setAttribute("userId", userId);
        message.setAttribute("userName", userName);
        message.setAttribute("otherId", me);
        return message;
    }
}
