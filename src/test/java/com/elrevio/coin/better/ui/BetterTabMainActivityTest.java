/*
 * Robolectric tests of BetterTabMainActivity's bottom tabs, run against the StubServer that the
 * StandIn rule starts. Each test first stores seeded user 0 as signed in, then builds the
 * activity, so it starts in the signed-in state. A test switches tabs with tab(), checks which
 * fragment is visible with shown(), and waits with idleUntil until data from the server or the
 * chat client reaches the views. Opened screens are checked through the intents that Robolectric
 * records.
 */
package com.elrevio.coin.better.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.fragment.Fragment_four;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.fragment.FragmentCircleMain;
import com.elrevio.coin.circlev4.fragment.Fragment_Simple_VIP;
import com.elrevio.coin.commonpart.chat.FragmentChatNotify;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The main screen's bottom tabs (discovery, circles, messages, me), each filled for the user. */
@RunWith(RobolectricTestRunner.class)
public class BetterTabMainActivityTest {
    /**
     * A new rule instance runs for each test: a fresh server, and no chat conversations left from
     * earlier tests.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void eachTabShowsItsFragmentFilledForTheUser() {
        // The sign-in data must be stored before the activity is built, because the screens read
        // it as they start.
        JsonObject user = standIn.signIn(0);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        assertTrue(shown(main) instanceof FragmentCircleMain);
        ListView circles = main.findViewById(R.id.listview);
        // Waits until the server's circles have filled more than one row.
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() > 1));

        tab(main, R.id.tab_msg);
        assertTrue(shown(main) instanceof FragmentChatNotify);
        // container is looked up on each poll because it exists only once the messages fragment
        // has inflated its view.
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.container) != null
                && ((ViewGroup) main.findViewById(R.id.container)).getChildCount() > 1));

        tab(main, R.id.tab_me);
        assertTrue(shown(main) instanceof Fragment_four);
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.tv_myinformation_name) != null
                && user.get("realName").getAsString().equals(
                ((TextView) main.findViewById(R.id.tv_myinformation_name)).getText().toString())));

        tab(main, R.id.tab_circle);
        assertTrue(shown(main) instanceof FragmentCircleMain);
        // The same ListView object from the first check is visible again: switching back shows the
        // kept fragment rather than building a new one.
        assertEquals(View.VISIBLE, circles.getVisibility());
    }

    @Test
    public void aReceivedMessageShowsOnTheMessagesTabAndItsChatList() {
        standIn.signIn(0);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        TextView unread = main.findViewById(R.id.tv_main_unread);
        // With no unread messages, the badge starts hidden.
        assertEquals(View.GONE, unread.getVisibility());

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The message goes from seeded user 1 to user 0, the signed-in user.
        message.setFrom(standIn.user(1).get("easeName").getAsString());
        message.setTo(standIn.user(0).get("easeName").getAsString());
        message.addBody(new EMTextMessageBody("周六见"));
        // Delivers the message as if it came from the chat server; idleFor then lets the
        // listeners' main-thread work run.
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
        StandIn.idleFor(200);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One unread message gives a badge reading "1".
        assertEquals("1", unread.getText().toString());

        tab(main, R.id.tab_msg);
        // Exactly one conversation is expected, because the rule deletes all conversations before
        // each test.
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.list) != null
                && ((ListView) main.findViewById(R.id.list)).getAdapter().getCount() == 1));
    }

    /**
     * The discovery tab lists the stand-in's circles; a circle the user runs opens its page, another
     * one the page that applies for it.
     */
    @Test
    public void theDiscoveryTabOpensARecommendedCircle() {
        standIn.signIn(0);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        tab(main, R.id.tab_discovery);
        assertTrue(shown(main) instanceof Fragment_Simple_VIP);
        RecyclerView circles = main.findViewById(R.id.add_mycircle);
        // More than one child is needed, since both the first and the second circle are tapped
        // below.
        assertTrue(StandIn.idleUntil(() -> circles.getChildCount() > 1));
        // The first seeded circle is the one the user runs, so its name must head the list.
        JsonObject runs = standIn.server.records().list("circles").get(0);
        TextView name = circles.getChildAt(0).findViewById(R.id.tv_circlename);
        assertEquals(runs.get("circleName").getAsString(), name.getText().toString());

        StandIn.tap(circles.getChildAt(0));
        assertTrue(StandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        // getNextStartedActivity takes the intent off the queue, so the later peek waits for the
        // second tap's intent only.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_CircleDetail.class.getName(), page.getComponent().getClassName());
        // The detail screen is built from the recorded intent, so it loads the circle that the
        // intent names.
        Activity_CircleDetail detail = Robolectric.buildActivity(Activity_CircleDetail.class, page).setup().get();
        assertTrue(StandIn.idleUntil(() -> runs.get("circleName").getAsString().equals(
                ((TextView) detail.findViewById(R.id.tv_circleName)).getText().toString())));

        // the user (uid 1) is a member of circle 2, not its owner
        StandIn.tap(circles.getChildAt(1));
        assertTrue(StandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent apply = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Apply_Purchase.class.getName(), apply.getComponent().getClassName());
        // getIntExtra falls back to 0 when the intent has no "id", which fails against the seeded
        // circle id.
        assertEquals(standIn.server.records().list("circles").get(1).get("id").getAsInt(), apply.getIntExtra("id", 0));
    }

    /** Clicks the tab; its fragment comes in with the next run of the looper. */
    private static void tab(BetterTabMainActivity main, int id) {
        // tap() asserts that the tab can be seen and runs the looper once after the click.
        StandIn.tap(main.findViewById(id));
    }

    /** The fragment of the tab shown now (the others are hidden). */
    private static Object shown(BetterTabMainActivity main) {
        // Takes the first fragment in the main container that is not hidden, or null when none is.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
