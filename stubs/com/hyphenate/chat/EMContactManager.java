// Stand-in for the Hyphenate chat SDK's EMContactManager: the signed-in user's contacts, held in
// memory on this device.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {

    private final Set<String> contacts = new LinkedHashSet<String>();
    private EMContactListener contactListener;

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        EMClient.getInstance().requireUser();
        return new ArrayList<String>(contacts);
    }

    /**
     * With no server to carry the invitation, the contact is added at once.
     */
    public void addContact(String username, String reason) throws HyphenateException {
        EMClient.getInstance().requireUser();
        synchronized (this) {
            contacts.add(username);
        }
        if (contactListener != null) {
            contactListener.onContactAdded(username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        EMClient.getInstance().requireUser();
        synchronized (this) {
            contacts.remove(username);
        }
        if (contactListener != null) {
            contactListener.onContactDeleted(username);
        }
    }
}
