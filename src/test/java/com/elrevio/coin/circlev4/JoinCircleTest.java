package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity;
import com.elrevio.coin.circlev4.activity.ActivityCircleVipDetail;
import com.elrevio.coin.circlev4.activity.ActivityComingOnline;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.fragment.FragmentCircleShop;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 7: joining a free circle lets one in; a paid circle asks to pay and leaves one outside. The
 * shop of all circles leads to a circle's apply screen; an outsider's circle page shows the rights
 * of its members.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinCircleTest {
    @Rule
    public StandIn standIn = new StandIn();


    @Test
    public void aFreeCircleTakesTheUserAPaidOneAsksToPayFirst() {
        standIn.signIn(2);
        Activity_Apply_Purchase free = open(1);
        assertTrue(StandIn.idleUntil(() -> "产品经理成长圈".equals(
                ((TextView) free.findViewById(R.id.tv_circleName)).getText().toString())));
        free.findViewById(R.id.bottom_mirco_speak).performClick();
        assertTrue(StandIn.idleUntil(() -> member(1) != null));
        Intent next = shadowOf(free).getNextStartedActivity();
        assertEquals(Activity_CircleDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));

        Activity_Apply_Purchase paid = open(2);
        assertTrue(StandIn.idleUntil(() -> "每天读一本书".equals(
                ((TextView) paid.findViewById(R.id.tv_circleName)).getText().toString())));
        paid.findViewById(R.id.bottom_mirco_speak).performClick();
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.surebtn) != null));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertNull(member(2));
    }

    @Test
    public void theShopLeadsToApplyingAndTheCirclePageToTheMembersRights() {
        standIn.signIn(2);
        ActivityComingOnline online = Robolectric.buildActivity(ActivityComingOnline.class).setup().get();
        StandIn.idleUntil(() -> shop(online) != null);
        ListView circles = shop(online).getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() == 3));
        StandIn.idleFor(300);
        shadowOf(circles).performItemClick(0);
        assertTrue(StandIn.idleUntil(() -> shadowOf(online).peekNextStartedActivity() != null));
        Intent apply = shadowOf(online).getNextStartedActivity();
        assertEquals(Activity_Apply_Purchase.class.getName(), apply.getComponent().getClassName());
        assertEquals(((ApplyPurchaseEntity.ItemApplyPurchaseEntity) circles.getAdapter().getItem(0)).getCid(), apply.getIntExtra("id", 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class);
        intent.putExtra("id", 2);
        Activity_CircleDetail page = Robolectric.buildActivity(Activity_CircleDetail.class, intent).setup().get();
        StandIn.idleUntil(() -> "每天读一本书".equals(((TextView) page.findViewById(R.id.tv_circleName)).getText().toString()));
        page.findViewById(R.id.vip_detail).performClick();
        Intent rights = shadowOf(page).getNextStartedActivity();
        ActivityCircleVipDetail vip = Robolectric.buildActivity(ActivityCircleVipDetail.class, rights).setup().get();
        assertEquals("学员权益", ((TextView) vip.findViewById(R.id.comment_freament_text)).getText().toString());
    }

    private static Fragment shop(ActivityComingOnline online) {
        for (Fragment fragment : online.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentCircleShop && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private Activity_Apply_Purchase open(int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Apply_Purchase.class);
        intent.putExtra("id", cid);
        intent.putExtra("CIRCLE_TYPE", 0);
        return Robolectric.buildActivity(Activity_Apply_Purchase.class, intent).setup().get();
    }

    private JsonObject member(int cid) {
        for (JsonObject one : standIn.server.records().list("circleMembers")) {
            if (one.get("cid").getAsInt() == cid && one.get("uid").getAsInt() == 3) {
                return one;
            }
        }
        return null;
    }
}
