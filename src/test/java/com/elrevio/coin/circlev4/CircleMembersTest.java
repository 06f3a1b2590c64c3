package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleMember;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the owner lists his circle's members and mutes one through the member menu. */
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
}
