package com.elrevio.coin.commonpart.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.elrevio.coin.commonpart.adapter.MyEaseConversationAdapater;
import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * 会话列表: the conversations of the chat list, drawn by MyEaseConversationAdapater.
 */
public class MyEaseConversationList extends ListView {

    /**
     * Null until init(), so refresh() does nothing before then and getItem() needs init() first.
     */
    private MyEaseConversationAdapater adapter;

    public MyEaseConversationList(Context context) {
        super(context);
    }

    public MyEaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter keeps the caller's list, so refresh() shows whatever the caller has put in it
     * since.
     */
    public void init(List<EMConversation> conversationList) {
        // The caller's list is passed in, not copied; 0 goes to the adapter as given.
        adapter = new MyEaseConversationAdapater(getContext(), 0, conversationList);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        if (adapter != null) {
            // Redraws from the caller's list as it is now.
            adapter.notifyDataSetChanged();
        }
    }
}
