/*
 * Checks the sign-in record screen, reached from the me tab's right header button. Two poster
 * shares dated in the current month are seeded for uid 1 before the first user signs in, so both
 * share marks should appear. The same screen's header button then starts the rules page. A second
 * user then builds the screen afresh and sees neither mark.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.ActivitySignIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Job 8: the sign-in record (the me tab's 打卡) shows this month's shared posters; its note opens the rules page. */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void twoPostersSharedThisMonthShowBothMarksNoneShowsNone() {
        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, hence the +1, and the month is not padded: in March
        // MONTH is 2 and the prefix ends in "-3-", while the days below are written "01" and "02".
        String thisMonth = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-";
        // One share per day, so both marks, first_share and two_share, have a record to show.
        for (String day : new String[]{"01", "02"}) {
            JsonObject share = new JsonObject();
            share.addProperty("uid", 1);
            share.addProperty("shareDate", thisMonth + day);
            standIn.server.records().add("posterShares", share);
        }

        standIn.signIn(0);
        BetterTabMainActivity main = CirclePages.meTab();
        StandIn.tap(main.findViewById(R.id.comment_freament_right));
        ActivitySignIn screen = CirclePages.next(main, ActivitySignIn.class);
        // The record loads after the screen opens, so the test waits on the second mark and then
        // checks the first without waiting.
        assertTrue(StandIn.idleUntil(() -> screen.findViewById(R.id.two_share).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.first_share).getVisibility());

        // On this screen the same header id starts the rules note, whose title extra is the one
        // checked.
        StandIn.tap(screen.findViewById(R.id.comment_freament_right));
        Intent note = shadowOf(screen).getNextStartedActivity();
        assertEquals("打卡说明", note.getStringExtra("title"));

        standIn.signIn(1);
        // The screen is built directly, not reached through the tab, so it loads with the second
        // user's data; waiting on first_share turning GONE covers the load.
        ActivitySignIn other = Robolectric.buildActivity(ActivitySignIn.class).setup().get();
        assertTrue(StandIn.idleUntil(() -> other.findViewById(R.id.first_share).getVisibility() == View.GONE));
        assertEquals(View.GONE, other.findViewById(R.id.two_share).getVisibility());
    }
}
