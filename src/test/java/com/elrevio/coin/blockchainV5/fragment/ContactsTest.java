/*
 * Robolectric tests of the contacts page, which holds a friends fragment and a phone contacts
 * fragment. The friends test seeds a friend link in the server records, opens the activity and
 * finds its friends fragment with page. It then waits for the list and checks that a row starts
 * the personal page with a uid. The contacts fragment is hosted alone in a plain FragmentActivity.
 * The test taps invite buttons found through row and checks the toast, the invitation record and
 * the contact's stored status.
 */
package com.elrevio.coin.blockchainV5.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.two.PhoneContansActivity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The contacts page the share dialog's entry 7 opens (PhoneContansActivity; no share dialog offers
 * it, so it is opened directly): its first page lists the user's friends, the second the phone
 * contacts, which can be invited. The page turns back to the friends whenever it is turned
 * (PhoneContansActivity.setTabState), so the contacts are shown in a screen of their own here.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * A new StandIn for each test instance, since JUnit creates one instance per test.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Scans the fragments attached to the support FragmentManager and returns the first of the
     * requested type. If there is none it throws an AssertionError naming the type, so a missing
     * page fails with a readable message.
     */
    private <T extends Fragment> T page(PhoneContansActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void theFriendsAreListedAndARowOpensTheFriendsPage() {
        standIn.signIn(0);
        // The friend link ties uid 3 to fid 1. With it the list holds two friends, and the row
        // check accepts uid 2 or 3, so it does not depend on the order.
        standIn.user(2).addProperty("realName", "赵强");
        JsonObject link = new JsonObject();
        link.addProperty("uid", 3);
        link.addProperty("fid", 1);
        standIn.server.records().add("friends", link);

        PhoneContansActivity screen = Robolectric.buildActivity(PhoneContansActivity.class).setup().get();
        // The list belongs to the friends fragment's own view, not to the activity's view tree as
        // found through the activity.
        ListView list = page(screen, Fragment_Friend.class).getView().findViewById(R.id.lv_career_list);

        // The friends load asynchronously, so the test waits until an adapter is set and it holds
        // both rows.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        StandIn.tapItem(list, 0);
        Intent personal = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Personal.class.getName(), personal.getComponent().getClassName());
        assertTrue(personal.getIntExtra("uid", 0) == 2 || personal.getIntExtra("uid", 0) == 3);
    }

    @Test
    public void aContactIsInvitedOnceAndAFriendIsNotInvitedAgain() {
        standIn.signIn(0);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_Contans contacts = new Fragment_Contans();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        ListView list = contacts.getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));

        // Row 0 is already a friend. Inviting it only shows a toast and stores no invitation.
        invite(list, 0);
        // The null check comes first because this class's toastText dereferences the latest toast
        // without checking it.
        assertTrue(StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null && "当前联系人已经是好友".equals(toastText())));
        assertTrue(standIn.server.records().list("contactInvitations").isEmpty());

        // Row 1 is invited. The test waits for both the stored invitation and the button text to
        // change, since either may land first.
        invite(list, 1);
        assertTrue(StandIn.idleUntil(() -> !standIn.server.records().list("contactInvitations").isEmpty()
                && "已邀请".equals(row(list, 1).getText().toString())));
        JsonObject invitation = standIn.server.records().list("contactInvitations").get(0);
        assertEquals("13911112222", invitation.get("telephone").getAsString());
        assertEquals(1, invitation.get("uid").getAsInt());
        // The contact is found by its "id" given as the string "2". Its stored status becomes 1
        // after the invitation.
        assertEquals(1, standIn.server.records().find("phoneContacts", "id", "2").get("status").getAsInt());
    }

    /** The invite button of the row at position, as the list shows it. */
    private static TextView row(ListView list, int position) {
        // Only visible rows exist as children, so the test scrolls the position into view and
        // idles before looking it up. The child index is the position minus the first visible
        // position, for example 1 − 0 = 1.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.tv_item_invitation);
    }

    private static void invite(ListView list, int position) {
        StandIn.tap(row(list, position));
    }

    /**
     * Unlike ExtensionTest.toastText this has no null check, so callers must make sure a toast has
     * been shown.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
