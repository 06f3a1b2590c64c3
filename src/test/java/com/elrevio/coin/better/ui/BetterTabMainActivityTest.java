package com.elrevio.coin.better.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.fragment.Fragment_four;
import com.elrevio.coin.circlev4.fragment.FragmentCircleMain;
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

/** The main screen's bottom tabs: circles, messages, me, each filled for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class BetterTabMainActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void eachTabShowsItsFragmentFilledForTheUser() {
        JsonObject user = standIn.signIn(0);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        assertTrue(shown(main) instanceof FragmentCircleMain);
        ListView circles = main.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() > 1));

        tab(main, R.id.tab_msg);
        assertTrue(shown(main) instanceof FragmentChatNotify);
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.container) != null
                && ((ViewGroup) main.findViewById(R.id.container)).getChildCount() > 1));

        tab(main, R.id.tab_me);
        assertTrue(shown(main) instanceof Fragment_four);
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.tv_myinformation_name) != null
                && user.get("realName").getAsString().equals(
                ((TextView) main.findViewById(R.id.tv_myinformation_name)).getText().toString())));

        tab(main, R.id.tab_circle);
        assertTrue(shown(main) instanceof FragmentCircleMain);
        assertEquals(View.VISIBLE, circles.getVisibility());
    }

    @Test
    public void aReceivedMessageShowsOnTheMessagesTabAndItsChatList() {
        standIn.signIn(0);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        TextView unread = main.findViewById(R.id.tv_main_unread);
        assertEquals(View.GONE, unread.getVisibility());

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(standIn.user(1).get("easeName").getAsString());
        message.setTo(standIn.user(0).get("easeName").getAsString());
        message.addBody(new EMTextMessageBody("周六见"));
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
        StandIn.idleFor(200);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        tab(main, R.id.tab_msg);
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.list) != null
                && ((ListView) main.findViewById(R.id.list)).getAdapter().getCount() == 1));
    }

    /** Clicks the tab; its fragment comes in with the next run of the looper. */
    private static void tab(BetterTabMainActivity main, int id) {
        StandIn.tap(main.findViewById(id));
    }

    /** The fragment of the tab shown now (the others are hidden). */
    private static Object shown(BetterTabMainActivity main) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
