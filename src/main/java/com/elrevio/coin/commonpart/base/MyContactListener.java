/*
 * Hyphenate contact listener that rebuilds the cached AppCache username list from the server when
 * a contact is deleted or a friend request is accepted. A deletion is also passed on to
 * INewMessageObserverManger with the removed username. Adds, invitations and declines are ignored.
 */
package com.elrevio.coin.commonpart.base;

import com.elrevio.coin.commonpart.interf.IObserver.INewMessageObserverManger;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class MyContactListener implements EMContactListener {
    public MyContactListener() {
    }
    @Override
    public void onContactAdded(String username) {
    }

    @Override
    public void onContactDeleted(String username) {
        setListSzie();
        INewMessageObserverManger.getInstance().updataUIWhenDeleteContact(username);

    }

    @Override
    public void onContactInvited(String username, String reason) {


    }

    @Override
    public void onFriendRequestAccepted(String username) {
        setListSzie();

    }

    @Override
    public void onFriendRequestDeclined(String username) {
    }

    public void setListSzie() {
        // The list is cleared before the fetch, so if the server call throws, the cache is left
        // empty. getAllContactsFromServer is a network call made on the callback's own thread.
        AppCache.getUsernames().clear();
        try {
            AppCache.getUsernames()
                    .addAll(EMClient.getInstance().contactManager().getAllContactsFromServer());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

    }


}
