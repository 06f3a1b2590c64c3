/*
 * Covers ID management opened from the partner's me tab. dispatch() taps the entry, waits for the
 * points total and returns the screen. The tests build JSRecordDetailInterface on that screen and
 * call its bridge methods directly with JSON, as the page would. Those calls start
 * ActivityTakeBackId, which takeBack() finds through started() and builds. Tests submit that form
 * and check the toast, the ids records on the server and the count text, which the first screen
 * refreshes on its own. Others cover the VIP tab's page and search, and the sort of the invitation
 * list.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.four.fragment.FragmentVipNumber;
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * ID management as the "me" page opens it: the partner's points, VIP members and IDs handed out,
 * the list page of IDs, and taking an ID back from a friend through the page's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchIdTest {
    /**
     * A new test instance per method gives each test its own StandIn and server records.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private static String toast() {
        // Null before any toast, so callers can wait on a text compare without a null check.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the application's next queued start is for the wanted screen, then takes it off
     * the queue.
     */
    private static Intent started(Class<?> screen) {
        StandIn.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        // If the wait timed out, this returns whatever start is queued, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** ID management as the partner's me tab opens it. */
    private Activity dispatch() {
        StandIn.tap(Me.tab().findViewById(R.id.people_manager));
        Activity ids = Me.opened(ActivityDispatchId.class);
        // The points total shows only once the page's data has loaded.
        assertTrue(StandIn.idleUntil(() -> text(ids, R.id.record_number).equals("700分")));
        return ids;
    }

    /** The take-back screen the page's bridge opened. */
    private static Activity takeBack() {
        // Built from the intent the bridge queued, so the form is prefilled from its JSON.
        return Robolectric.buildActivity(ActivityTakeBackId.class, started(ActivityTakeBackId.class)).setup().get();
    }

    @Test
    public void aPartnerSeesHisIdsAndTakesOneBack() {
        standIn.signIn(0);
        Activity ids = dispatch();
        assertEquals("2人", text(ids, R.id.vip_number));
        // The first number falls by one on a take-back and rises on a hand-out, while a void
        // lowers both, as the later checks show.
        assertEquals("1/3个", text(ids, R.id.tv_id_number));
        // The web view is added after loading, so the wait comes first.
        assertTrue(StandIn.idleUntil(() -> ids.findViewById(R.id.webview) != null));
        WebView list = ids.findViewById(R.id.webview);
        // The list page is loaded for uid 1 with userType 0.
        assertTrue(shadowOf(list).getLastLoadedUrl().endsWith("identity/activated.html?uid=1&userType=0"));

        // The bridge is called as the page would call it, with the friend's phone and an
        // idUnactived count of 1.
        new JSRecordDetailInterface(ids).operateId("{\"name\":\"李娜\",\"telephone\":\"13800000002\",\"idUnactived\":1}");
        Activity takeBack = takeBack();
        assertEquals("13800000002", text(takeBack, R.id.et_phone));
        // The count field starts at the idUnactived value.
        assertEquals("1", text(takeBack, R.id.et_number));
        StandIn.tap(takeBack.findViewById(R.id.take_back));
        assertTrue(StandIn.idleUntil(takeBack::isFinishing));
        assertEquals("回收完成", toast());
        // After the take-back, ID0001 is held by no user, shown as idUid 0.
        assertEquals(0, standIn.server.records().find("ids", "idCode", "ID0001").get("idUid").getAsInt());

        // the screen hears of it and shows none handed out
        assertTrue(StandIn.idleUntil(() -> text(ids, R.id.tv_id_number).equals("0/3个")));
    }

    @Test
    public void aPartnerHandsOutTheIdsAFriendAskedForButNoMoreThanHeHas() {
        standIn.signIn(0);
        Activity ids = dispatch();
        // The friend asked for 2 IDs; the request id is 5.
        new JSRecordDetailInterface(ids).agreeApplyId("{\"name\":\"张三\",\"telephone\":\"13800000003\",\"idTotal\":2,\"id\":5}");
        Activity give = takeBack();
        assertEquals("13800000003", text(give, R.id.et_phone));
        EditText number = give.findViewById(R.id.et_number);
        number.setText("3");
        StandIn.tap(give.findViewById(R.id.take_back));
        // Three is more than the partner can hand out, so the request is refused.
        assertTrue(StandIn.idleUntil(() -> "可转送的ID不足".equals(toast())));

        // Lets 1100 ms of the clock pass before the second tap.
        StandIn.idleFor(1100);
        number.setText("1");
        StandIn.tap(give.findViewById(R.id.take_back));
        assertTrue(StandIn.idleUntil(give::isFinishing));
        assertEquals("转送完成", toast());
        // ID0002 now belongs to the friend, user 3.
        assertEquals(3, standIn.server.records().find("ids", "idCode", "ID0002").get("idUid").getAsInt());
        assertTrue(StandIn.idleUntil(() -> text(ids, R.id.tv_id_number).equals("2/3个")));

        // the page asks to void the ID that friend now holds: asked first, then no longer his
        new JSRecordDetailInterface(ids).cancelId("{\"idCode\":\"ID0002\",\"uid\":3}");
        // Confirming in the latest dialog through canclebtn voids the ID, as the next checks show.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.canclebtn));
        assertTrue(StandIn.idleUntil(() -> text(ids, R.id.tv_id_number).equals("1/2个")));
        // The voided ID's record is removed from the server.
        assertNull(standIn.server.records().find("ids", "idCode", "ID0002"));
    }

    @Test
    public void theVipTabSearchesWithTheSendKeyAndGivesWayWhenChosenAgain() {
        standIn.signIn(0);
        // The cast is needed to reach getFragmentVipNumber.
        ActivityDispatchId ids = (ActivityDispatchId) dispatch();
        StandIn.tap(ids.findViewById(R.id.ll_vip_number));
        FragmentVipNumber vip = ids.getFragmentVipNumber();
        WebView page = vip.getView().findViewById(R.id.webview);
        // The VIP page loads for uid 1 with userType 0.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("identity/vipNumber.html?uid=1&userType=0"));
        EditText search = vip.getView().findViewById(R.id.et_search_member);
        search.setText("李娜");
        // The send action on the keyboard triggers the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The search is passed to the page as a javascript: URL with the typed text quoted.
        assertEquals("javascript:search(\"李娜\")", shadowOf(page).getLastLoadedUrl());

        // chosen again, a new page takes the tab and the old one is gone
        StandIn.tap(ids.findViewById(R.id.ll_vip_number));
        // Choosing the tab again detaches the old fragment and puts a new one in its place.
        assertFalse(vip.isAdded());
        assertNotSame(vip, ids.getFragmentVipNumber());
    }

    @Test
    public void theSortControlTurnsTheInvitationRecordAround() {
        standIn.signIn(0);
        Activity ids = dispatch();
        StandIn.tap(ids.findViewById(R.id.ll_invitation));
        View tab = ids.findViewById(R.id.rl_de);
        // The list is added only after the tab is chosen, so the wait runs before the lookup.
        assertTrue(StandIn.idleUntil(() -> tab.findViewById(R.id.listview) != null));
        RecyclerView rows = tab.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> rows.getChildCount() == 2));
        // The list starts with the newest sign-up at the top.
        assertEquals("13800000003", firstPhone(rows)); // newest sign-up first

        StandIn.tap(tab.findViewById(R.id.ll_sort));
        // The wait's result is ignored; the assertion below reports a failure.
        StandIn.idleUntil(() -> "13800000002".equals(firstPhone(rows)));
        assertEquals("13800000002", firstPhone(rows));
        assertEquals("李娜", ((TextView) rows.getChildAt(0).findViewById(R.id.username)).getText().toString());
    }

    private static String firstPhone(RecyclerView rows) {
        // Reads the phone from the first shown row.
        return ((TextView) rows.getChildAt(0).findViewById(R.id.telephone)).getText().toString();
    }

    @Test
    public void anEmptyCountAndAFriendWithoutIdsAreRefused() {
        standIn.signIn(0);
        Activity ids = dispatch();
        JSRecordDetailInterface page = new JSRecordDetailInterface(ids);
        page.operateId("{\"name\":\"李娜\",\"telephone\":\"13800000002\",\"idUnactived\":1}");
        Activity empty = takeBack();
        ((EditText) empty.findViewById(R.id.et_number)).setText("");
        // An empty count is refused on the form itself, so the toast is read without waiting.
        StandIn.tap(empty.findViewById(R.id.take_back));
        assertEquals("请输入回收数量", toast());

        page.operateId("{\"name\":\"张三\",\"telephone\":\"13800000003\",\"idUnactived\":1}");
        Activity none = takeBack();
        StandIn.tap(none.findViewById(R.id.take_back));
        // This friend holds no ID that can be taken back, so the server refuses the request.
        assertTrue(StandIn.idleUntil(() -> "该好友没有这么多可回收的ID".equals(toast())));
        // The refusal leaves ID0001 with user 2.
        assertEquals(2, standIn.server.records().find("ids", "idCode", "ID0001").get("idUid").getAsInt());
    }
}
