package com.elrevio.coin.commonpart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The messages tab of the main screen: the conversations of the chat stand-in with their unread
 * counts, refreshed when AppHelper reports new messages; and the notices of the server stand-in,
 * which FragmentChatNotify shows instead of the conversations once showTab(1) switches to them.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentChatListTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void receivedMessagesShowAsConversationsNewestFirstAndOpenTheChat() throws InterruptedException {
        // the third seeded user has no notices: the empty notice list covers nothing
        standIn.signIn(2);
        StandIn.chatSignIn("user3");
        BetterTabMainActivity activity = openMessagesTab();
        View chatList = fragment(activity, FragmentChatList.class).getView();
        ListView list = chatList.findViewById(R.id.list);
        View empty = chatList.findViewById(R.id.comment_nodata_linear);
        assertTrue(StandIn.idleUntil(empty::isShown));
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(fragment(activity, FragmentNotifyList.class).getView().isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_main_unread).getVisibility());

        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(
                Chats.text(2, "user2", "李娜", 3, "你好"), Chats.text(2, "user2", "李娜", 3, "在吗")));
        Thread.sleep(5);
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(Chats.text(1, "user1", "王明", 3, "明天见")));
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals(2, list.getAdapter().getCount());
        assertFalse(empty.isShown());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("王明", ((TextView) newest.findViewById(R.id.name)).getText().toString());
        assertEquals("明天见", ((TextView) newest.findViewById(R.id.message)).getText().toString());
        assertEquals("李娜", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());
        TextView unread = activity.findViewById(R.id.tv_main_unread);
        assertEquals("3", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());

        StandIn.tapItem(list, 1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user2", chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
        SendEntity entity = (SendEntity) chat.getSerializableExtra("SEND_ENTITY");
        assertEquals(2, entity.getOtherId());
        assertEquals("李娜", entity.getOtherName());
    }

    @Test
    public void aFriendRequestAmongTheNoticesIsAcceptedAndOtherNoticesAskNothing() {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        BetterTabMainActivity activity = openMessagesTab();
        // nothing in the app calls FragmentChatNotify.showTab: the test switches as it would
        fragment(activity, FragmentChatNotify.class).showTab(1);
        StandIn.idleFor(0);
        FragmentNotifyList notices = fragment(activity, FragmentNotifyList.class);
        LinearLayout rows = notices.getView().findViewById(R.id.container);
        assertTrue(StandIn.idleUntil(() -> rows.getChildCount() == 3));
        assertFalse(fragment(activity, FragmentChatList.class).getView().isShown());
        for (JsonObject notice : standIn.server.records().list("userMsgs")) {
            if (notice.get("uid").getAsInt() == 1) {
                assertTrue(StandIn.idleUntil(() -> notice.has("isRead")));
            }
        }
        // once read, the list is loaded again
        StandIn.idleFor(500);

        View reply = rows.getChildAt(0);
        assertEquals("有人回复了您的话题", text(reply, R.id.tv_content));
        assertFalse(reply.findViewById(R.id.accept).isShown());
        assertFalse(reply.findViewById(R.id.refuse).isShown());
        View request = rows.getChildAt(2);
        assertEquals("好友申请", text(request, R.id.tv_username));
        assertEquals("用户赵强想添加您为好友", text(request, R.id.tv_content));

        StandIn.tap(request.findViewById(R.id.accept));
        assertTrue(StandIn.idleUntil(() -> "操作成功".equals(StandIn.toast())));
        assertEquals(2, standIn.server.records().find("friendApplies", "id", "1").get("status").getAsInt());
        JsonObject friends = standIn.server.records().list("friends").get(1);
        assertEquals(21, friends.get("uid").getAsInt());
        assertEquals(1, friends.get("fid").getAsInt());
        assertTrue(StandIn.idleUntil(() -> rows.getChildCount() == 3 && rows.getChildAt(2).findViewById(R.id.accepted).isShown()));
        assertEquals("已接受", text(rows.getChildAt(2), R.id.accepted));
        assertFalse(rows.getChildAt(2).findViewById(R.id.accept).isShown());
    }

    private static BetterTabMainActivity openMessagesTab() {
        BetterTabMainActivity activity = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(activity.findViewById(R.id.tab_msg));
        StandIn.idleFor(200);
        return activity;
    }

    private static <T extends Fragment> T fragment(BetterTabMainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
