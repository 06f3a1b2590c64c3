/*
 * Exercises circle membership under Robolectric against the server records of the StandIn rule.
 * Most tests reach a member list through members, which goes from a circle page's menu to its
 * details and then to its members screen. Rows are read through row, which scrolls the ListView so
 * the row is laid out. Member actions go through the menu kept in TBWindownUtils' static instance.
 * Each action is checked by the success toast and the changed record in circleMembers or
 * impressionPraises.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_CircleMunberApproval;
import com.elrevio.coin.circlev4.activity.Activity_CircleEdit;
import com.elrevio.coin.circlev4.activity.Activity_CircleMember;
import com.elrevio.coin.circlev4.activity.Activity_FriendLabel;
import com.elrevio.coin.circlev4.activity.Activity_InvitingGuests;
import com.elrevio.coin.circlev4.activity.FragmentCircleMember;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: from his circle's details the owner lists its members and mutes one through the member
 * menu; he makes an informal member an ordinary one; he invites a member found by phone as guest;
 * he agrees to a request to join from the notices. A guest leaves the circle from its menu.
 * A member's labels from friends (a screen nothing opens): one agrees with a label.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleMembersTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theOwnerSeesTheMembersAndMutesTheGuest() {
        standIn.signIn(0);
        Activity_CircleMember screen = members("产品经理成长圈");
        ListView list = screen.findViewById(R.id.listview);
        TextView count = screen.findViewById(R.id.tv_circle_self_member);

        // the owner, the guest and the invitation row
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        // The invitation row is not counted, so the total is 2. The informal count is filled by a
        // separate load and is awaited on its own.
        assertEquals("圈子学员(2)", count.getText().toString());
        assertTrue(StandIn.idleUntil(() -> "圈子成员(0)".equals(
                ((TextView) screen.findViewById(R.id.tv_circle_member)).getText().toString())));
        // The guest is row 1, after the owner at row 0.
        View guest = row(list, 1);
        assertEquals("李娜", ((TextView) guest.findViewById(R.id.name)).getText().toString());
        assertEquals("嘉宾", ((TextView) guest.findViewById(R.id.identity)).getText().toString());

        // img2 opens the member menu, whose contentView is read from the static TBWindownUtils
        // instance. menu_item2 mutes the member.
        StandIn.tap(guest.findViewById(R.id.img2));
        StandIn.tap(TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item2));
        assertTrue(StandIn.idleUntil(() -> "操作成功！".equals(StandIn.toast())));
        JsonObject member = standIn.server.records().find("circleMembers", "id", "2");
        // Muting sets isGag to 1 on member record 2.
        assertEquals(1, member.get("isGag").getAsInt());
    }

    @Test
    public void theOwnerRemovesTheGuestAndTheListLosesItsRow() {
        standIn.signIn(0);
        Activity_CircleMember screen = members("产品经理成长圈");
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        View guest = row(list, 1);
        assertEquals("李娜", ((TextView) guest.findViewById(R.id.name)).getText().toString());

        StandIn.tap(guest.findViewById(R.id.img2));
        // menu_item3 removes the member.
        StandIn.tap(TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item3));
        assertTrue(StandIn.idleUntil(() -> "操作成功！".equals(StandIn.toast())));
        assertEquals(null, standIn.server.records().find("circleMembers", "id", "2"));
        // The count is read right after the toast with no further wait, so the row must already be
        // gone by then, taking the count from 3 to 2.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theOwnerMakesAnInformalMemberAnOrdinaryOne() {
        standIn.signIn(0);
        Activity_CircleMember screen = members("创业交流圈");
        // Tapping the informal count shows FragmentCircleMember. Its list has no adapter until it
        // loads, hence the null check.
        StandIn.tap(screen.findViewById(R.id.tv_circle_member));
        ListView informal = CirclePages.fragment(screen, FragmentCircleMember.class).getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> informal.getAdapter() != null && informal.getAdapter().getCount() >= 1));
        View row = row(informal, 0);
        assertEquals("李娜", ((TextView) row.findViewById(R.id.name)).getText().toString());

        StandIn.tap(row.findViewById(R.id.img2));
        // On an informal member, menu_item1 makes them an ordinary member.
        StandIn.tap(TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item1));
        assertTrue(StandIn.idleUntil(() -> "操作成功！".equals(StandIn.toast())));
        JsonObject member = standIn.server.records().find("circleMembers", "id", "6");
        // Promotion removes the informal key from record 6 rather than setting it to false.
        assertTrue(!member.has("informal"));
    }

    @Test
    public void theOwnerInvitesAMemberFoundByPhoneAsGuest() {
        standIn.signIn(1);
        Activity_CircleMember members = members("每天读一本书");
        ListView list = members.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        // the invitation row sorts with the guests, after the owner
        StandIn.tap(row(list, 1).findViewById(R.id.lInvitation));
        // The invitation row starts Activity_InvitingGuests, and next builds it from that intent.
        Activity_InvitingGuests screen = CirclePages.next(members, Activity_InvitingGuests.class);

        // no one has this phone: the empty note
        EditText phone = screen.findViewById(R.id.etsearch);
        phone.setText("13900000000");
        // Only an ACTION_DOWN Enter is sent, so the screen must start the search on the key-down
        // event.
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(StandIn.idleUntil(() -> screen.findViewById(R.id.commentNodataLinear).getVisibility() == View.VISIBLE));

        phone.setText("13800000001");
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TextView name = screen.findViewById(R.id.name);
        // A known number fills the single result row with that member's name.
        assertTrue(StandIn.idleUntil(() -> "王明".equals(name.getText().toString())));
        StandIn.tap(screen.findViewById(R.id.tv_item_invitation));
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        assertEquals("操作成功！", StandIn.toast());
        // Inviting adds a guest key to membership record 4.
        assertTrue(standIn.server.records().find("circleMembers", "id", "4").has("guest"));
    }

    @Test
    public void aGuestLeavesTheCircleFromItsMenu() {
        standIn.signIn(1);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        // ll_custom is the leave entry of the page menu. The page finishing marks the exit, after
        // which membership record 2 is gone.
        CirclePages.menu(page, R.id.ll_custom);
        assertTrue(StandIn.idleUntil(page::isFinishing));
        assertEquals(null, standIn.server.records().find("circleMembers", "id", "2"));
    }

    @Test
    public void theOwnerAgreesToARequestToJoinFromTheNotices() {
        standIn.signIn(1);
        // The notices are reached through the main screen's message tab and then its notice kind,
        // with idles letting each load.
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(main.findViewById(R.id.tab_msg));
        StandIn.idleFor(200);
        StandIn.tap(main.findViewById(R.id.msg_kind_notice));
        ViewGroup rows = main.findViewById(R.id.container);
        assertTrue(StandIn.idleUntil(() -> rows.getChildCount() > 0));
        // A further 500 ms idle runs the remaining loads before the rows are scanned.
        StandIn.idleFor(500);
        View request = null;
        // The scan keeps the last row whose title matches. If none matches, request stays null and
        // the test fails at the tap below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("入圈申请".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_username)).getText().toString())) {
                request = rows.getChildAt(i);
            }
        }
        StandIn.tap(request.findViewById(R.id.tv_content));
        Activity_CircleMunberApproval approval = CirclePages.next(main, Activity_CircleMunberApproval.class);
        TextView circle = approval.findViewById(R.id.approval_circle);
        // The approval screen loads the request, so the circle line is awaited before the
        // applicant's name is read.
        assertTrue(StandIn.idleUntil(() -> "申请加入：每天读一本书".equals(circle.getText().toString())));
        assertEquals("赵强", ((TextView) approval.findViewById(R.id.approval_name)).getText().toString());

        StandIn.tap(approval.findViewById(R.id.approval_agree));
        TextView state = approval.findViewById(R.id.approval_state);
        assertTrue(StandIn.idleUntil(() -> "已同意".equals(state.getText().toString())));
        // Agreeing appends a membership, so the last circleMembers record is the new one: circle
        // 2, user 21.
        JsonObject member = standIn.server.records().list("circleMembers").get(standIn.server.records().list("circleMembers").size() - 1);
        assertEquals(2, member.get("cid").getAsInt());
        assertEquals(21, member.get("uid").getAsInt());
    }

    @Test
    public void aMembersLabelsAndAgreeingWithOne() {
        standIn.signIn(3);
        // nothing opens this screen: opened with the extras a caller would give
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_FriendLabel.class);
        // id 1 selects the member whose labels from friends are listed.
        intent.putExtra("id", 1);
        Activity_FriendLabel screen = Robolectric.buildActivity(Activity_FriendLabel.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("好友给他的标签", ((TextView) screen.findViewById(R.id.comment_freament_text)).getText().toString());
        // the bar of a praised label shows
        assertTrue(row(list, 0).findViewById(R.id.rv_Lin).getHeight() > 0);
        View label = row(list, 1);
        assertEquals("爱读书", ((TextView) label.findViewById(R.id.name)).getText().toString());

        StandIn.tap(label.findViewById(R.id.img_za));
        // Two praises exist beforehand, so the new one makes three. Index 2 is that praise, on
        // label 2 by user 21.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("impressionPraises").size() == 3));
        JsonObject mine = standIn.server.records().list("impressionPraises").get(2);
        assertEquals(2, mine.get("ufiId").getAsInt());
        assertEquals(21, mine.get("uid").getAsInt());
    }

    /** The members of the owner's circle, through its page's menu, its details and their member row. */
    private static Activity_CircleMember members(String circle) {
        Activity_CircleDetail page = CirclePages.circlePage(circle);
        CirclePages.menu(page, R.id.tv_circle_detail);
        Activity_CircleEdit details = CirclePages.next(page, Activity_CircleEdit.class);
        // The member row is tapped only once the details' loading view is GONE, that is, after the
        // details have loaded.
        StandIn.idleUntil(() -> details.findViewById(R.id.comment_loadingview).getVisibility() == View.GONE);
        StandIn.tap(details.findViewById(R.id.lmember));
        return CirclePages.next(details, Activity_CircleMember.class);
    }

    /** The row at position as the list shows it. */
    private static View row(ListView list, int position) {
        // setSelection scrolls the position into the laid-out range. The child index is the
        // position minus the first visible one, for example 1 minus 0 gives child 1.
        list.setSelection(position);
        StandIn.idleFor(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
