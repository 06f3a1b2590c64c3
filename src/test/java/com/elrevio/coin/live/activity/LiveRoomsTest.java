package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live rooms page: all lives as the VIP page opens it, the user's own lives as the "me" list
 * opens it (isflag true); a room opens its detail page.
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
        standIn.signIn(0);
        LiveRoomActivity screen = open(false);
        ListView living = screen.findViewById(R.id.list_live);
        ListView ended = screen.findViewById(R.id.listview);

        assertTrue(StandIn.idleUntil(() -> living.getAdapter().getCount() == 2
                && ended.getAdapter().getCount() == 2 + ended.getHeaderViewsCount()));
        // the lives on now head the ended ones and scroll with them
        assertEquals(ended, ((View) living.getParent()).getParent());
        StandIn.idleFor(50);
        StandIn.tap(living.getChildAt(1));
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveRoomDetailActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("isflag", false));
        assertEquals(2, room.getIntExtra("typeid", 0));
    }

    @Test
    public void myLivesAreThoseIHostOrHelpRunAndNoneShowsTheEmptyPanel() {
        standIn.signIn(1);
        LiveRoomActivity screen = open(true);
        ListView living = screen.findViewById(R.id.list_live);
        ListView ended = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> living.getAdapter().getCount() == 2
                && ended.getAdapter().getCount() == 1 + ended.getHeaderViewsCount()));

        standIn.signIn(2);
        LiveRoomActivity none = open(true);
        View empty = none.findViewById(R.id.comment_nodata_linear);
        assertTrue(StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
    }
}
