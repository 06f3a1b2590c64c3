/*
 * Opens the friend list, a person's detail page and the friend-application screen directly with
 * Robolectric and checks them against StandIn server data. The detail test follows a chain. The
 * detail page's button starts ApplyValidationActivity with a UID extra, and that intent is reused
 * to build the application screen. Its sends are checked as friendApplies records. A second send
 * and a reopened detail page then show that the request is pending.
 */
package com.elrevio.coin.better.ui.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrevio.coin.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My friends, a person's details with work and education, and asking that person to be a friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void myFriendsAreListed() {
        standIn.signIn(0);
        // nothing opens this screen: opened directly
        MyFriendsActivity activity = Robolectric.buildActivity(MyFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class)).setup().get();
        // The adapter is set only after the friends arrive, so the count is read after it appears.
        assertTrue(StandIn.idleUntil(() -> activity.lvCareerList.getAdapter() != null));
        assertEquals(1, activity.lvCareerList.getAdapter().getCount());
    }

    @Test
    public void aPersonsDetailsLeadToAFriendRequest() {
        // signIn returns the user's record, used later to check the sender id.
        JsonObject user = standIn.signIn(0);
        // only the topic page's praise and share lists open this screen as a contact, and the
        // stand-in serves neither: opened directly with the extras they give
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class)
                .putExtra("uid", 21).putExtra("DETAIL_PERSON_TYPE", 1);
        PersonDetailActivity detail = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        // The button reading 加好友 marks the end of the load and that no request is pending yet.
        assertTrue(StandIn.idleUntil(() -> "加好友".equals(detail.rtvCircleDetail.getText().toString())));
        assertEquals("赵强", detail.tvCirclePersonName.getText().toString());
        assertEquals(2, detail.worklistview.getAdapter().getCount());
        assertEquals(1, detail.edulistview.getAdapter().getCount());
        assertEquals(3, detail.gridView.getChildCount());
        assertEquals(2, detail.gvPersonInterest.getChildCount());

        StandIn.tap(detail.rtvCircleDetail);
        // Runs the click so the application screen's intent is queued.
        StandIn.idleFor(0);
        Intent ask = shadowOf(detail).getNextStartedActivity();
        // The detail page passes the person as UID, a different key from the uid extra it was
        // opened with.
        assertEquals(21, ask.getIntExtra("UID", 0));
        ApplyValidationActivity apply = Robolectric.buildActivity(ApplyValidationActivity.class, ask).setup().get();
        StandIn.tap(apply.rtvSendValidation);
        StandIn.idleFor(0);
        // Sending with empty text is refused with a toast and no record.
        assertEquals("请填写验证信息!", StandIn.toast());

        apply.editSendApply.setText("我是王明");
        StandIn.tap(apply.rtvSendValidation);
        // A successful send finishes the screen.
        assertTrue(StandIn.idleUntil(apply::isFinishing));
        assertEquals("申请成功", StandIn.toast());
        List<JsonObject> applies = standIn.server.records().list("friendApplies");
        // The newest application is the last in the list.
        JsonObject sent = applies.get(applies.size() - 1);
        assertEquals(user.get("id").getAsInt(), sent.get("uid").getAsInt());
        assertEquals(21, sent.get("fid").getAsInt());
        assertEquals("我是王明", sent.get("content").getAsString());

        // asking again while the request waits is refused; the details now say so
        ApplyValidationActivity again = Robolectric.buildActivity(ApplyValidationActivity.class, ask).setup().get();
        // Built from the same intent, so it targets uid 21 again.
        again.editSendApply.setText("再问一次");
        StandIn.tap(again.rtvSendValidation);
        // A second request while the first waits is refused by the server.
        assertTrue(StandIn.idleUntil(() -> "您已经申请过了,请等待对方答复".equals(StandIn.toast())));
        PersonDetailActivity waiting = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        // A newly built detail page now shows the pending state on its button.
        assertTrue(StandIn.idleUntil(() -> "等待对方验证".equals(waiting.rtvCircleDetail.getText().toString())));
    }

}
