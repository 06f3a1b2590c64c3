package com.elrevio.coin.commonpart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The messages tab of the main screen: the conversations of the chat stand-in with their unread
 * counts, refreshed when AppHelper reports new messages, and the notices of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentChatListTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void receivedMessagesShowAsConversationsNewestFirstAndOpenTheChat() throws InterruptedException {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        BetterTabMainActivity activity = openMessagesTab();
        FragmentNotifyList notices = fragment(activity, FragmentNotifyList.class);
        StandIn.idleUntil(() -> ((LinearLayout) notices.getView().findViewById(R.id.container)).getChildCount() == 3);
        LinearLayout rows = notices.getView().findViewById(R.id.container);
        assertEquals(3, rows.getChildCount());
        assertEquals("有人回复了您的话题", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("好友申请", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_username)).getText().toString());

        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(
                Chats.text(2, "user2", "李娜", 1, "你好"), Chats.text(2, "user2", "李娜", 1, "在吗")));
        Thread.sleep(5);
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(Chats.text(3, "user3", "张三", 1, "明天见")));
        ListView list = fragment(activity, FragmentChatList.class).getView().findViewById(R.id.list);
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("张三", ((TextView) newest.findViewById(R.id.name)).getText().toString());
        assertEquals("明天见", ((TextView) newest.findViewById(R.id.message)).getText().toString());
        assertEquals("李娜", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());
        TextView unread = activity.findViewById(R.id.tv_main_unread);
        assertEquals("3", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user2", chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
        SendEntity entity = (SendEntity) chat.getSerializableExtra("SEND_ENTITY");
        assertEquals(2, entity.getOtherId());
        assertEquals("李娜", entity.getOtherName());
    }

    @Test
    public void noConversationsAndNoNoticesShowTheEmptyViews() {
        standIn.signIn(2);
        StandIn.chatSignIn("user3");
        BetterTabMainActivity activity = openMessagesTab();
        FragmentNotifyList notices = fragment(activity, FragmentNotifyList.class);
        View empty = notices.getView().findViewById(R.id.comment_nodata_linear);
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, notices.getView().findViewById(R.id.sv_container).getVisibility());
        View chatList = fragment(activity, FragmentChatList.class).getView();
        assertEquals(0, ((ListView) chatList.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, chatList.findViewById(R.id.comment_nodata_linear).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_main_unread).getVisibility());
    }

    private static BetterTabMainActivity openMessagesTab() {
        BetterTabMainActivity activity = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.main_tabs)).check(R.id.tab_msg);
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
}
