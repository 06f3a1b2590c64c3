/*
 * Follows a signed-in user with no circles from the empty my-circles screen into the circle shop,
 * through a free circle's apply page (keep, then join) and a paid one's (praise, then the pay
 * prompt), and separately opens an outsider's circle page. Screens chain through started intents:
 * a tap starts the next screen, and CirclePages.next or shadowOf(...).getNextStartedActivity picks
 * up that intent. Membership and collects are checked in the StandIn server's records; member
 * looks for uid 3, the uid the assertions expect for sign-in index 2.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity;
import com.elrevio.coin.circlev4.activity.ActivityCircleVipDetail;
import com.elrevio.coin.circlev4.activity.ActivityComingOnline;
import com.elrevio.coin.circlev4.activity.ActivityMyCircles;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.adapter.TeacherSaidAdapter;
import com.elrevio.coin.circlev4.fragment.CircleDetailFragment;
import com.elrevio.coin.circlev4.fragment.FragmentCircleShop;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 7: a user in no circle goes from my circles' note to all circles; he keeps a circle; joining
 * a free one lets him in, a paid one asks to pay and leaves him outside. An outsider's circle page shows the
 * rights of its members.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinCircleTest {
    /**
     * A new StandIn is built for each test method, as JUnit makes a fresh test instance per
     * method.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aFreeCircleTakesTheUserAPaidOneAsksToPayFirst() {
        // Index 2 is the user the collect and member checks expect as uid 3.
        standIn.signIn(2);
        ActivityMyCircles mine = CirclePages.myCircles();
        // The no-data button on the empty my-circles screen is the route into the circle shop.
        StandIn.tap(mine.findViewById(R.id.comment_nodata_button));
        ActivityComingOnline online = CirclePages.next(mine, ActivityComingOnline.class);
        ListView circles = CirclePages.fragment(online, FragmentCircleShop.class).getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() == 3));
        // A further pause before row 0 is read, so the order asserted next is the settled one.
        StandIn.idleFor(300);
        // the newest tab is the one chosen: the circle updated last leads
        assertEquals(3, ((ApplyPurchaseEntity.ItemApplyPurchaseEntity) circles.getAdapter().getItem(0)).getCid());

        // Rows are picked by cid, not position, because the list is ordered by update time.
        Activity_Apply_Purchase free = apply(online, circles, 1);
        assertTrue(StandIn.idleUntil(() -> "产品经理成长圈".equals(
                ((TextView) free.findViewById(R.id.tv_circleName)).getText().toString())));
        // fragmentCollection is the keep button; the toast confirms the reply.
        StandIn.tap(free.findViewById(R.id.fragmentCollection));
        assertTrue(StandIn.idleUntil(() -> "收藏成功".equals(StandIn.toast())));
        // The latest collects record must name this user (uid 3) and circle 1 as fid.
        JsonObject kept = standIn.server.records().list("collects").get(standIn.server.records().list("collects").size() - 1);
        assertEquals(3, kept.get("uid").getAsInt());
        assertEquals(1, kept.get("fid").getAsInt());
        // For the free circle, join starts the circle page directly; membership is then checked in
        // circleMembers.
        StandIn.tap(free.findViewById(R.id.bottom_mirco_speak));
        assertTrue(StandIn.idleUntil(() -> shadowOf(free).peekNextStartedActivity() != null));
        assertTrue(member(1) != null);
        Intent next = shadowOf(free).getNextStartedActivity();
        assertEquals(Activity_CircleDetail.class.getName(), next.getComponent().getClassName());
        // The circle page is opened with the circle's id in the "id" extra.
        assertEquals(1, next.getIntExtra("id", 0));

        // Clears what online has started, so the next intent read from it is the one from the
        // second row tap.
        shadowOf(online).clearNextStartedActivities();
        Activity_Apply_Purchase paid = apply(online, circles, 2);
        assertTrue(StandIn.idleUntil(() -> "每天读一本书".equals(
                ((TextView) paid.findViewById(R.id.tv_circleName)).getText().toString())));
        // a praise reloads the page's topics; one its writer deleted meanwhile leaves the list
        RecyclerView topics = CirclePages.fragment(paid, CircleDetailFragment.class).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> topics.getAdapter().getItemCount() == 1));
        // Takes the only topic's id and removes that record from the server's store, so the reload
        // that a praise triggers comes back without it.
        int id = ((TeacherSaidAdapter) topics.getAdapter()).getData().get(0).getId();
        standIn.server.records().list("circleTopics").remove(standIn.server.records().find("circleTopics", "id", String.valueOf(id)));
        // Praising the removed topic reloads the list, which must drop from 1 row to 0.
        StandIn.tap(CirclePages.row(topics, 0).findViewById(R.id.fabulous));
        assertTrue(StandIn.idleUntil(() -> topics.getAdapter().getItemCount() == 0));
        StandIn.tap(paid.findViewById(R.id.bottom_mirco_speak));
        // Waits for a dialog that has surebtn, since the latest dialog may be an earlier one
        // without it.
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.surebtn) != null));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // paying opens the pay page at the circle's price
        StandIn.tap(tip.findViewById(R.id.surebtn));
        Intent pay = shadowOf(paid).getNextStartedActivity();
        // The pay intent carries the circle's price as a double; 0.001 is the comparison
        // tolerance.
        assertEquals(99.0, pay.getDoubleExtra("pricenumber", 0), 0.001);
        // Asking to pay adds no membership for circle 2.
        assertNull(member(2));
    }

    @Test
    public void anOutsidersCirclePageShowsTheMembersRights() {
        standIn.signIn(2);
        // opened as the circles tab's rows (Fragment_Simple_VIP, the discovery area's) open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class);
        // Circle 2 is the paid circle the user has not joined.
        intent.putExtra("id", 2);
        Activity_CircleDetail page = Robolectric.buildActivity(Activity_CircleDetail.class, intent).setup().get();
        // This wait is not asserted; the rights page is checked either way.
        StandIn.idleUntil(() -> "每天读一本书".equals(((TextView) page.findViewById(R.id.tv_circleName)).getText().toString()));
        StandIn.tap(page.findViewById(R.id.vip_detail));
        ActivityCircleVipDetail vip = CirclePages.next(page, ActivityCircleVipDetail.class);
        assertEquals("学员权益", ((TextView) vip.findViewById(R.id.comment_freament_text)).getText().toString());
    }

    /** Taps the shop's row of circle cid and returns the apply page it opens. */
    private static Activity_Apply_Purchase apply(ActivityComingOnline online, ListView circles, int cid) {
        // Scans rows from 0 until one holds the wanted cid; with cid 1 and circle 3 leading, the
        // loop moves past row 0 at least once.
        int row = 0;
        while (((ApplyPurchaseEntity.ItemApplyPurchaseEntity) circles.getAdapter().getItem(row)).getCid() != cid) {
            row++;
        }
        // Tapping the row starts the apply page, which CirclePages.next then picks up from the
        // shop screen.
        StandIn.tapItem(circles, row);
        return CirclePages.next(online, Activity_Apply_Purchase.class);
    }

    /**
     * Returns the circleMembers record joining circle cid and uid 3, or null when that user has no
     * membership there.
     */
    private JsonObject member(int cid) {
        for (JsonObject one : standIn.server.records().list("circleMembers")) {
            if (one.get("cid").getAsInt() == cid && one.get("uid").getAsInt() == 3) {
                return one;
            }
        }
        return null;
    }
}
