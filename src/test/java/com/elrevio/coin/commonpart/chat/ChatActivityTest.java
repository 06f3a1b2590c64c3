package com.elrevio.coin.commonpart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A one-to-one chat on the chat stand-in: typed text is sent with who sends and who to, and stays
 * in the conversation; shared cards that arrive get their own rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void typedTextIsSentAndStaysInTheConversationAndCardsGetTheirRows() {
        standIn.signIn(0);
        Chats.signIn("user1");
        ChatActivity activity = open();
        assertEquals("李娜", ((TextView) activity.findViewById(R.id.comment_freament_text)).getText().toString());
        EditText input = activity.findViewById(R.id.chat_input);
        ListView list = activity.findViewById(R.id.chat_list);

        input.setText("   ");
        activity.findViewById(R.id.chat_send).performClick();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("user2");
        assertEquals(0, conversation.getAllMsgCount());

        input.setText("周末一起读书吗");
        activity.findViewById(R.id.chat_send).performClick();
        StandIn.idleFor(100);
        assertEquals("", input.getText().toString());
        assertEquals(1, conversation.getAllMsgCount());
        EMMessage sent = conversation.getLastMessage();
        assertEquals("周末一起读书吗", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals(1, sent.getIntAttribute("userId", 0));
        assertEquals("王明", sent.getStringAttribute("userName", ""));
        assertEquals(2, sent.getIntAttribute("otherId", 0));
        assertEquals("李娜", sent.getStringAttribute("otherName", ""));
        assertEquals(1, list.getAdapter().getCount());

        EMMessage topic = Chats.text(2, "user2", "李娜", 1, "[话题]");
        topic.setAttribute("topic", true);
        topic.setAttribute("id", 5);
        topic.setAttribute("content", "一本书读懂产品");
        EMMessage circle = Chats.text(2, "user2", "李娜", 1, "[圈子]");
        circle.setAttribute("circled", true);
        circle.setAttribute("circleId", 1);
        circle.setAttribute("circleName", "产品读书会");
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(topic, circle));
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 3);

        assertEquals(3, list.getAdapter().getCount());
        View topicRow = list.getAdapter().getView(1, null, list);
        assertTrue(topicRow instanceof ChatRowSendTopic);
        assertEquals("一本书读懂产品", ((TextView) topicRow.findViewById(R.id.topiccontent)).getText().toString());
        assertTrue(list.getAdapter().getView(2, null, list) instanceof ChatRowCircle);
        assertEquals(0, conversation.getUnreadMsgCount());

        activity.onBubbleClick(topic);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDatilsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("id", 0));
    }

    @Test
    public void aMessageSentWhenSignedOutOfChatStaysMarkedUnsent() {
        standIn.signIn(0);
        Chats.signIn("user1");
        EMClient.getInstance().logout(true);
        ChatActivity activity = open();

        ((EditText) activity.findViewById(R.id.chat_input)).setText("你好");
        activity.findViewById(R.id.chat_send).performClick();
        StandIn.idleFor(100);

        EMMessage sent = EMClient.getInstance().chatManager().getConversation("user2").getLastMessage();
        assertEquals(EMMessage.Status.FAIL, sent.status());
        ListView list = activity.findViewById(R.id.chat_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_status).getVisibility());
    }

    private static ChatActivity open() {
        SendEntity entity = new SendEntity();
        entity.setOtherId(2);
        entity.setOtherName("李娜");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", "user2")
                .putExtra("chatType", 1)
                .putExtra("SEND_ENTITY", entity);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }
}
