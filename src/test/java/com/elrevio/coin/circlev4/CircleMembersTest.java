package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleMember;
import com.elrevio.coin.circlev4.activity.Activity_FriendLabel;
import com.elrevio.coin.circlev4.activity.Activity_InvitingGuests;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: the owner lists his circle's members and mutes one through the member menu; he invites a
 * member found by phone as guest. A member's labels from friends (a screen nothing opens): one
 * agrees with a label.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleMembersTest {
    @Rule
    public StandIn standIn = new StandIn();


    @Test
    public void theOwnerSeesTheMembersAndMutesTheGuest() {
        standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleMember.class);
        intent.putExtra("id", 1);
        intent.putExtra("isManager", 1);
        intent.putExtra("isMainGroup", true);
        Activity_CircleMember screen = Robolectric.buildActivity(Activity_CircleMember.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        TextView count = screen.findViewById(R.id.tv_circle_self_member);

        // the owner, the guest and the invitation row
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        assertEquals("圈子学员(2)", count.getText().toString());
        assertTrue(StandIn.idleUntil(() -> "圈子成员(0)".equals(
                ((TextView) screen.findViewById(R.id.tv_circle_member)).getText().toString())));
        View guest = list.getAdapter().getView(1, null, list);
        assertEquals("李娜", ((TextView) guest.findViewById(R.id.name)).getText().toString());
        assertEquals("嘉宾", ((TextView) guest.findViewById(R.id.identity)).getText().toString());

        guest.findViewById(R.id.img2).performClick();
        TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item2).performClick();
        assertTrue(StandIn.idleUntil(() -> "操作成功！".equals(StandIn.toast())));
        JsonObject member = standIn.server.records().find("circleMembers", "id", "2");
        assertEquals(1, member.get("isGag").getAsInt());
    }

    @Test
    public void theOwnerInvitesAMemberFoundByPhoneAsGuest() {
        standIn.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleMember.class);
        intent.putExtra("id", 2);
        intent.putExtra("isManager", 1);
        intent.putExtra("isMainGroup", true);
        Activity_CircleMember members = Robolectric.buildActivity(Activity_CircleMember.class, intent).setup().get();
        ListView list = members.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        list.getAdapter().getView(2, null, list).findViewById(R.id.lInvitation).performClick();
        Intent invite = shadowOf(members).getNextStartedActivity();
        assertEquals(Activity_InvitingGuests.class.getName(), invite.getComponent().getClassName());
        Activity_InvitingGuests screen = Robolectric.buildActivity(Activity_InvitingGuests.class, invite).setup().get();

        // no one has this phone: the empty note
        EditText phone = screen.findViewById(R.id.etsearch);
        phone.setText("13900000000");
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(StandIn.idleUntil(() -> screen.findViewById(R.id.commentNodataLinear).getVisibility() == View.VISIBLE));

        phone.setText("13800000001");
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TextView name = screen.findViewById(R.id.name);
        assertTrue(StandIn.idleUntil(() -> "王明".equals(name.getText().toString())));
        screen.findViewById(R.id.tv_item_invitation).performClick();
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        assertEquals("操作成功！", StandIn.toast());
        assertTrue(standIn.server.records().find("circleMembers", "id", "4").has("guest"));
    }

    @Test
    public void aMembersLabelsAndAgreeingWithOne() {
        standIn.signIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_FriendLabel.class);
        intent.putExtra("id", 1);
        Activity_FriendLabel screen = Robolectric.buildActivity(Activity_FriendLabel.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("好友给他的标签", ((TextView) screen.findViewById(R.id.comment_freament_text)).getText().toString());
        assertEquals("爱读书", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());

        list.getAdapter().getView(1, null, list).findViewById(R.id.img_za).performClick();
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("impressionPraises").size() == 3));
        JsonObject mine = standIn.server.records().list("impressionPraises").get(2);
        assertEquals(2, mine.get("ufiId").getAsInt());
        assertEquals(21, mine.get("uid").getAsInt());
    }
}
