package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The muted members of a live's chat room, as the live page's manager menu opens it (title: the
 * room's chat id); a mute can be lifted.
 */
@RunWith(RobolectricTestRunner.class)
public class StopSpeakTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theMutedMembersAreListedAndAMuteIsLifted() throws HyphenateException {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        EMClient.getInstance().chatroomManager().muteChatRoomMembers("live-room-1", Arrays.asList("user2", "user3"), 600000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopSpeakActivity.class);
        intent.putExtra("title", "live-room-1");
        StopSpeakActivity screen = Robolectric.buildActivity(StopSpeakActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);

        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        assertTrue("李娜".equals(name(list, 0)) || "李娜".equals(name(list, 1)));

        list.getAdapter().getView(0, null, list).findViewById(R.id.btnStop).performClick();
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1));
        assertEquals("禁言已解除", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString());
        assertEquals(1, EMClient.getInstance().chatroomManager().fetchChatRoomMuteList("live-room-1", 1, 10).size());
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.real_name)).getText().toString();
    }
}
