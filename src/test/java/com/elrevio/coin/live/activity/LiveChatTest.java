/*
 * Opens LiveRoomDetailActivity for a live that is on, with the user signed in to the app and,
 * through StandIn.chatSignIn, to the Hyphenate chat client, and then works its chat tab. openChat
 * taps the speak button, checks that the pager reports page 1, and draws frames with slideTo until
 * the pager has actually scrolled there, so the list and input have a real size. Members' lines
 * are injected through the chat manager's receiveMessages as if they came from the room. Mutes are
 * set and read back through the chatroom manager, and each test lifts its mute in a finally block.
 */
package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

/**
 * A live that is on, as the live list opens it: its chat tab is the course's chat room (a line
 * sent shows, a member's line arrives, the anchor mutes a member from the row's menu, a muted
 * member is told). The stream plays on Robolectric's player.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void player() {
        // Every data source reports a length of 600000 ms (ten minutes) and no preparation delay,
        // so the stream can start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    private LiveRoomDetailActivity openChat(int id, String easeName) {
        StandIn.chatSignIn(easeName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomDetailActivity.class);
        // isflag true opens a live that is still on and typeid picks the live. The tests pair
        // typeid 1 with live-room-1 and typeid 2 with live-room-2.
        intent.putExtra("isflag", true);
        intent.putExtra("typeid", id);
        LiveRoomDetailActivity screen = Robolectric.buildActivity(LiveRoomDetailActivity.class, intent).setup().get();
        // findViewById returns null until the chat fragment's view is inflated, so waiting on the
        // send button makes sure the tab is built before it is tapped.
        assertTrue(StandIn.idleUntil(() -> screen.findViewById(R.id.live_chat_send) != null));
        StandIn.tap(screen.findViewById(R.id.ll_speak));
        ViewPager pages = screen.findViewById(R.id.viewPager);
        // Tapping speak sets the current page to 1 at once, but the scroll position only follows
        // when frames are drawn, which is why slideTo comes next.
        assertEquals(1, pages.getCurrentItem());
        slideTo(pages, 1);
        // the chat tab's list and input box take the room under the tabs
        assertTrue(screen.findViewById(R.id.live_chat_list).getHeight() > 0);
        assertTrue(screen.findViewById(R.id.live_chat_input).getHeight() > 0);
        return screen;
    }

    private static void send(LiveRoomDetailActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.live_chat_input)).setText(text);
        StandIn.tap(screen.findViewById(R.id.live_chat_send));
    }

    /**
     * Draws the screen until the pager has slid to the page, as a device does frame by frame
     * (ViewPager moves in computeScroll, which only drawing calls).
     */
    private static void slideTo(ViewPager pages, int page) {
        View root = pages.getRootView();
        // createBitmap throws on a zero width or height, so this relies on the root having been
        // laid out by setup() before drawing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Stops once scrollX equals page times the pager width (page 1 on a 480 px pager means
        // scrollX 480), or after 100 frames of 16 ms, about 1.6 s, so a pager that never settles
        // cannot hang the test.
        for (int frame = 0; frame < 100 && pages.getScrollX() != page * pages.getWidth(); frame++) {
            root.draw(canvas);
            StandIn.idleFor(16);
        }
    }

    /** The row at position as the list shows it, after scrolling to it. */
    private static View row(ListView list, int position) {
        // setSelection does not rebuild the children at once; the short idle lets the list lay out
        // the rows around the position before one is read.
        list.setSelection(position);
        StandIn.idleFor(50);
        // getChildAt indexes only the visible children, so the absolute position is offset by the
        // first visible one: position 5 with first visible 3 gives child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(ListView list, int position, int id) {
        // Builds a fresh row from the adapter rather than reading a visible child, so the text can
        // be checked even for rows scrolled off screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void theAnchorSendsALineSeesAMembersLineAndMutesHim() throws HyphenateException {
        standIn.signIn(0);
        LiveRoomDetailActivity screen = openChat(1, "user1");
        ListView list = screen.findViewById(R.id.live_chat_list);
        // Lines are checked as offsets from this count, because the room's list may already hold
        // entries when the tab opens.
        int before = list.getAdapter().getCount();

        // A blank line only raises a toast; the count check after the real send below expects just
        // one new row, so the blank line added none.
        send(screen, " ");
        assertEquals("请输入留言内容", StandIn.toast());
        send(screen, "欢迎来到直播间");
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == before + 1));
        assertEquals("欢迎来到直播间", text(list, before, R.id.tv_chatcontent));
        assertEquals("王明", text(list, before, R.id.tv_userid));
        assertFalse(screen.isFinishing());

        EMMessage line = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        line.setFrom("user21");
        line.setTo("live-room-1");
        line.setChatType(EMMessage.ChatType.ChatRoom);
        line.addBody(new EMTextMessageBody("老师好"));
        // The display name travels as a message attribute. The second message below leaves it out,
        // to cover a sender with no name.
        line.setAttribute("userName", "赵强");
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(line));
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == before + 2));
        assertEquals("老师好", text(list, before + 1, R.id.tv_chatcontent));
        // a member who has no name on his account is shown all the same
        EMMessage unnamed = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        unnamed.setFrom("user22");
        unnamed.setTo("live-room-1");
        unnamed.setChatType(EMMessage.ChatType.ChatRoom);
        unnamed.addBody(new EMTextMessageBody("几点开始"));
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(unnamed));
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == before + 3));
        assertEquals("几点开始", text(list, before + 2, R.id.tv_chatcontent));

        // Row before + 1 is user21's line. Its menu opens a confirmation dialog, and that dialog's
        // sure button mutes the sender.
        StandIn.tap(row(list, before + 1).findViewById(R.id.iv_menu));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.surebtn));
        assertTrue(StandIn.idleUntil(() -> "已禁言".equals(StandIn.toast())));
        try {
            // Reads the room's mute list (page 1, up to 10 entries) straight from the chat client,
            // so the mute is confirmed in the room and not only by the toast.
            assertTrue(EMClient.getInstance().chatroomManager().fetchChatRoomMuteList("live-room-1", 1, 10).containsKey("user21"));
        } finally {
            // Runs even when the assertion fails, so user21 is not left muted in live-room-1 for
            // later tests.
            EMClient.getInstance().chatroomManager().unMuteChatRoomMembers("live-room-1", Collections.singletonList("user21"));
        }
    }

    @Test
    public void aMutedMemberIsToldSo() throws HyphenateException {
        standIn.signIn(0);
        LiveRoomDetailActivity screen = openChat(2, "user1");
        // Mutes the signed-in chat user for 600000 ms only after the tab is open, so the refusal
        // has to come at send time, from the room's state.
        EMClient.getInstance().chatroomManager().muteChatRoomMembers("live-room-2", Collections.singletonList("user1"), 600000);
        try {
            send(screen, "我能发言吗");
            assertTrue(StandIn.idleUntil(() -> "您已被禁言".equals(StandIn.toast())));
        } finally {
            EMClient.getInstance().chatroomManager().unMuteChatRoomMembers("live-room-2", Collections.singletonList("user1"));
        }
    }
}
