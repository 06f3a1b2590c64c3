/*
 * Mutes two members in live-room-1 through the Hyphenate client, opens the anchor's live room,
 * taps its manager button, and builds StopSpeakActivity from the intent that tap started. The list
 * must show both muted members. Lifting the first row's mute must shrink the list to one, show the
 * toast, and leave one entry in the room's mute list as read back from the client.
 */
package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The muted members of a live's chat room, which the manager button of a live that is on opens
 * for its anchor (title: the room's chat id); a mute can be lifted.
 */
@RunWith(RobolectricTestRunner.class)
public class StopSpeakTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theMutedMembersAreListedAndAMuteIsLifted() throws HyphenateException {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        // Both mutes are placed before any screen opens, so the list has two entries to load.
        EMClient.getInstance().chatroomManager().muteChatRoomMembers("live-room-1", Arrays.asList("user2", "user3"), 600000);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // the anchor's live that is on, as the live list opens it: its manager button
        Intent live = new Intent(RuntimeEnvironment.getApplication(), LiveRoomDetailActivity.class);
        live.putExtra("isflag", true);
        live.putExtra("typeid", 1);
        LiveRoomDetailActivity room = Robolectric.buildActivity(LiveRoomDetailActivity.class, live).setup().get();
        // The manager area shows only once the room has loaded for its anchor, so the button is
        // not tapped before then.
        assertTrue(StandIn.idleUntil(() -> room.findViewById(R.id.rl_manager).getVisibility() == View.VISIBLE));
        StandIn.tap(room.findViewById(R.id.iv_manager_btn));
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals("live-room-1", intent.getStringExtra("title"));
        StopSpeakActivity screen = Robolectric.buildActivity(StopSpeakActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);

        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        // Either position is accepted, so the test does not depend on the order the mute list
        // comes back in.
        assertTrue("李娜".equals(name(list, 0)) || "李娜".equals(name(list, 1)));

        StandIn.idleFor(50);
        // The short idle lets the list lay out its rows before the first row's button lifts that
        // member's mute. Which of the two members it is does not matter to the counts.
        StandIn.tap(list.getChildAt(0).findViewById(R.id.btnStop));
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1));
        // The toast carries its own view, so the text is read from that view's toasttext field.
        assertEquals("禁言已解除", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString());
        // The room itself must now report one muted member, so the lift is checked in the chat
        // client and not just on the screen.
        assertEquals(1, EMClient.getInstance().chatroomManager().fetchChatRoomMuteList("live-room-1", 1, 10).size());
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.real_name)).getText().toString();
    }
}
