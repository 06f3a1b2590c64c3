/*
 * Serves a fixed set of device contacts through a provider registered under the contacts
 * authority. The upload screen sends them to the StandIn server, and the test then checks the
 * contacts page and the circle-invitation picker. Both screens are reached through open(). It
 * builds a host activity, gives SharedUtils a circle-1 share entity, shows DialogBottomShared with
 * entries 4 and 7, taps one, and builds the started activity from the resulting intent. tap()
 * picks list rows by friend uid rather than position.
 */
package com.elrevio.coin.better.ui.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.ReadOnlyProvider;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.CirclePhoneFriend;
import com.elrevio.coin.better.entity.UserInfoVo;
import com.elrevio.coin.blockchainV5.fragment.Fragment_Contans;
import com.elrevio.coin.circlev4.activity.ProgressContansActivity;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.widget.DialogBottomShared;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The phone's contacts uploaded and shown on the contacts page the share dialog opens, and
 * choosing friends to invite into a circle.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The device's contacts: 周杰 with a number, 李娜 (stored already) and one without a name. */
    public static class Contacts extends ReadOnlyProvider {
        /**
         * Each row is contact id, display name and phone number; the id ties the two queries
         * together.
         */
        private static final String[][] ROWS = {{"1", "周杰", "139-5555 6666"}, {"2", "李娜", "13800000002"}, {"3", "", "13700000000"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Contacts.CONTENT_URI returns every contact's id and name, ignoring projection,
            // selection and order. Any other URI is answered as a phone-number lookup.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (String[] row : ROWS) {
                    cursor.addRow(new Object[]{row[0], row[1]});
                }
                return cursor;
            }
            // A row matches only when selection is exactly CONTACT_ID + "=" + id, and args are
            // ignored. Example: selection contact_id=1 yields 139-5555 6666.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] row : ROWS) {
                if (selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + row[0])) {
                    cursor.addRow(new Object[]{row[2]});
                }
            }
            return cursor;
        }
    }

    @Test
    public void thePhonesContactsAreUploadedAndShownOnTheContactsPage() {
        standIn.signIn(0);
        // Registered before the upload screen starts, so its first query reaches these rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent upload = new Intent(RuntimeEnvironment.getApplication(), ProgressContansActivity.class).putExtra("flag", "1");
        ProgressContansActivity progress = Robolectric.buildActivity(ProgressContansActivity.class, upload).setup().get();
        // The upload screen finishes on its own with RESULT_OK and a done message.
        assertTrue(StandIn.idleUntil(progress::isFinishing));
        assertEquals("通讯录上传完成", ((TextView) progress.findViewById(R.id.tv_progress_contans)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
        // The stored number is 13955556666: the dash and space of 139-5555 6666 are gone.
        JsonObject stored = standIn.server.records().find("phoneContacts", "friendTetephone", "13955556666");
        assertEquals("周杰", stored.get("username").getAsString());
        assertEquals(1, stored.get("uid").getAsInt());
        // the contact without a name is left out
        assertNull(standIn.server.records().find("phoneContacts", "friendTetephone", "13700000000"));

        // Entry 7 of the share dialog starts the contacts screen.
        PhoneContansActivity screen = open(PhoneContansActivity.class, 7);
        // a swipe to the contacts page keeps it there
        screen.mviewpage.setCurrentItem(1);
        // Lets the page change settle before checking that it stayed on page 1.
        StandIn.idleFor(0);
        assertEquals(1, screen.mviewpage.getCurrentItem());
        ListView list = null;
        // The list comes from the Fragment_Contans instance. If none is attached, list stays null
        // and the adapter lookup below fails.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_Contans) {
                list = fragment.getView().findViewById(R.id.listview);
            }
        }
        ListAdapter contacts = list.getAdapter();
        // Waits for four entries; the uploaded contact is at index 3.
        assertTrue(StandIn.idleUntil(() -> contacts.getCount() == 4));
        assertEquals("周杰", ((CirclePhoneFriend) contacts.getItem(3)).getUsername());
        // Checks that the list is actually laid out and visible, not just attached.
        assertTrue(list.isShown() && list.getHeight() > 0);
    }

    @Test
    public void friendsAreChosenAndInvitedIntoTheCircle() {
        standIn.signIn(0);
        // Adds friendship links from uid 1 to 21 and 22, so they appear in the picker.
        for (int fid : new int[]{21, 22}) {
            JsonObject link = new JsonObject();
            link.addProperty("uid", 1);
            link.addProperty("fid", fid);
            standIn.server.records().add("friends", link);
        }
        // Entry 4 opens the picker, with typeid 1 in its intent.
        SelectionFriendActivity screen = open(SelectionFriendActivity.class, 4);
        assertEquals(1, screen.getIntent().getIntExtra("typeid", 0));
        ListView list = screen.listviewAllPerson;
        // Three friends are listed once loaded.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));

        StandIn.tap(screen.commentFreamentRight);
        StandIn.idleFor(0);
        // Confirming with nobody chosen is refused.
        assertEquals("请选择联系人！", StandIn.toast());

        // uid 2 is already in the circle, so its tap chooses nothing.
        tap(list, 2); // 李娜 is in the circle already: not chosen
        tap(list, 21);
        StandIn.tap(screen.commentFreamentRight);
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        assertEquals("邀请好友成功！", StandIn.toast());
        List<JsonObject> invitations = standIn.server.records().list("circleInvitations");
        // Exactly one invitation, for uid 21 into circle 1 from uid 1: the tap on uid 2 added
        // none.
        assertEquals(1, invitations.size());
        assertEquals(1, invitations.get(0).get("cid").getAsInt());
        assertEquals(1, invitations.get(0).get("fromUid").getAsInt());
        assertEquals(21, invitations.get(0).get("toUid").getAsInt());
    }

    /**
     * Opens the share dialog (entries 4 and 7) over a screen for circle 1 and taps the entry id;
     * no caller passes these entries (README), so the test gives them.
     */
    private static <T extends Activity> T open(Class<T> type, int id) {
        // A plain activity that hosts the dialog and receives its started intent.
        Activity host = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        // The share type and a circle-1 entity are set on the SharedUtils for host before the
        // dialog is built and tapped.
        SharedUtils shared = SharedUtils.getIntenct(host);
        shared.setSharedType(8);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sharedEntity", new BaseSharedEntity(1, "产品经理成长圈", "", "", 0));
        shared.setBundle(bundle);
        DialogBottomShared dialog = new DialogBottomShared(host, R.style.custombootom);
        // The grid follows this array: position 0 is entry 4 and position 1 is entry 7. So
        // open(..., 7) taps position 1.
        Integer[] ids = {4, 7};
        dialog.ShareBottomDialog(ids, host, "", "", "", "");
        dialog.show();
        StandIn.tapItem(dialog.findViewById(R.id.sharedgrid), id == 4 ? 0 : 1);
        // The popped intent must target type, or the test fails here before building it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the same intent carries its extras, such as typeid, into the screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the row of the friend uid. */
    private static void tap(ListView list, int uid) {
        // Walks every row. A uid that is absent taps nothing, and a uid on several rows is tapped
        // on each.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((UserInfoVo) list.getAdapter().getItem(i)).getUid() == uid) {
                StandIn.tapItem(list, i);
            }
        }
        // Runs the looper so the tap's selection is applied before the caller goes on.
        StandIn.idleFor(0);
    }
}
