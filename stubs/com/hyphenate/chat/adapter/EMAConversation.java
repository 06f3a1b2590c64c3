// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.adapter.EMAConversation: only its
// conversation type names, which match EMConversation.EMConversationType ignoring case.
package com.hyphenate.chat.adapter;

public class EMAConversation {

    public enum EMAConversationType {
        CHAT, GROUPCHAT, CHATROOM
    }
}
