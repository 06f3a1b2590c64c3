/*
 * Builds a list of phone contacts from the Android contacts provider. Each contact with a
 * non-empty display name becomes one friend entry, and a second query per contact fills in its
 * phone number with dashes and spaces removed.
 */
package com.elrevio.coin.commonpart.db;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.elrevio.coin.better.entity.CirclePhoneFriend;
import com.elrevio.coin.commonpart.base.AppCache;

import java.util.ArrayList;
import java.util.List;

public class DBPhoneAdress {

    /**
     * 获取手机联系人信息
     */
    public synchronized static List<CirclePhoneFriend> getContacts() {
        List<CirclePhoneFriend> list = new ArrayList<CirclePhoneFriend>();
        String phoneNumber = null;
        ContentResolver resolver = AppCache.getContext().getContentResolver();
        // All contacts are queried with no projection, filter or sort order, and the rows are
        // walked in the provider's order.
        Cursor phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // 获取到联系人ID
        while (phoneCursor.moveToNext()) {
            String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            if (TextUtils.isEmpty(contactName)) {
                // Contacts without a display name are skipped, so the list can be shorter than the
                // contact count.
                continue;
            }
            CirclePhoneFriend bean = new CirclePhoneFriend();
            bean.setRealName(contactName);
            String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact's _ID selects only that contact's rows from the phone table.
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            while (phone.moveToNext()) {
                phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equals("null")) {
                    phoneNumber = phoneNumber.replace("-", "").replace(" ", "");
                    // Each valid number overwrites the last one, so a contact with several numbers
                    // keeps the last number the cursor yields; for example "12-34 56" is stored as
                    // "123456".
                    bean.setFriendTetephone(phoneNumber);
                }
            }
            phone.close();
            // A contact is added even when no number passed the check, and then setFriendTetephone
            // is never called for it.
            list.add(bean);
        }
        phoneCursor.close();
        return list;
    }
}
