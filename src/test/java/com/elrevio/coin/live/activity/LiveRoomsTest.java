/*
 * Reaches LiveRoomActivity the way a user does, by tapping through BetterTabMainActivity and
 * building the activity from the intent it started. It then waits for the two lists to fill from
 * the StandIn server. The list of lives on now sits inside a header of the ended list, which is
 * why the ended count is compared with its header views added. The first test also checks the
 * intent a tapped live starts. The second checks a host's counts, then signs in another user and
 * opens the screen directly with open(true).
 */
package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live rooms page: all lives from a VIP's 每周一课 on the discovery tab, the user's own lives
 * from the me tab's 我的直播 (isflag true); a room opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest {
    @Rule
    public StandIn standIn = new StandIn();

    private LiveRoomActivity open(boolean mine) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class);
        intent.putExtra("isflag", mine);
        return Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
    }

    @Test
    public void theLivesNowAndTheEndedOnesAreListedAndALiveOpensItsRoom() {
        JsonObject user = standIn.signIn(0);
        user.addProperty("vipLevel", 1);
        // Marks the signed-in account as VIP with a far expiry, so the discovery tab's week-book
        // entry starts the live rooms page, as the started-intent check below shows.
        user.addProperty("vipExpireDate", "2099-12-31");
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(main.findViewById(R.id.tab_discovery));
        // Lets the discovery tab load before its entry is tapped.
        StandIn.idleFor(500);
        StandIn.tap(main.findViewById(R.id.ll_week_book));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), opened.getComponent().getClassName());
        LiveRoomActivity screen = Robolectric.buildActivity(LiveRoomActivity.class, opened).setup().get();
        ListView living = screen.findViewById(R.id.list_live);
        ListView ended = screen.findViewById(R.id.listview);

        assertTrue(StandIn.idleUntil(() -> living.getAdapter().getCount() == 2
                && ended.getAdapter().getCount() == 2 + ended.getHeaderViewsCount()));
        // the lives on now head the ended ones and scroll with them
        assertEquals(ended, ((View) living.getParent()).getParent());
        StandIn.idleFor(50);
        // Child 1 is the second live row, so the intent it starts must carry typeid 2 and isflag
        // true.
        StandIn.tap(living.getChildAt(1));
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveRoomDetailActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("isflag", false));
        assertEquals(2, room.getIntExtra("typeid", 0));
    }

    @Test
    public void myLivesAreThoseIHostOrHelpRunAndNoneShowsTheEmptyPanel() {
        standIn.signIn(1);
        // the me tab's 我的直播, shown to a user who hosts lives
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(main.findViewById(R.id.tab_me));
        RecyclerView grid = main.findViewById(R.id.me_list);
        // A one-element array lets the lambda keep the cell it finds, since a lambda can only
        // capture effectively final locals.
        View[] cell = new View[1];
        assertTrue(StandIn.idleUntil(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Cells are matched by title text and the grid is rescanned on each poll, because
                // the cell is only found once the grid has laid it out.
                if ("我的直播".equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                    cell[0] = grid.getChildAt(i);
                }
            }
            return cell[0] != null;
        }));
        StandIn.tap(cell[0]);
        Intent opened;
        // The tap may queue other started activities first, so intents are skipped until the live
        // rooms one. getNextStartedActivity returns null once the queue is empty, so that intent
        // must be among them.
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (!LiveRoomActivity.class.getName().equals(opened.getComponent().getClassName()));
        LiveRoomActivity screen = Robolectric.buildActivity(LiveRoomActivity.class, opened).setup().get();
        ListView living = screen.findViewById(R.id.list_live);
        ListView ended = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> living.getAdapter().getCount() == 2
                && ended.getAdapter().getCount() == 1 + ended.getHeaderViewsCount()));

        // a user who hosts no live (the me tab shows no entry then), opened as the entry opens it
        standIn.signIn(2);
        LiveRoomActivity none = open(true);
        View empty = none.findViewById(R.id.comment_nodata_linear);
        assertTrue(StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
    }
}
