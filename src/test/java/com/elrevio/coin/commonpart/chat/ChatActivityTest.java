/*
 * Exercises ChatActivity against the Hyphenate EMClient as prepared by StandIn. It covers sending
 * typed text, receiving shared-card messages, sending while logged out of chat, and rendering each
 * card kind with its own row class. Messages enter the conversation through chatManager
 * sendMessage or receiveMessages, before or after the screen opens. The checks read both the
 * conversation and the list adapter. open builds the screen with the same three extras the
 * conversation list sends, and row scrolls a position into view so its real child view can be
 * tapped.
 */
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
        // Seeded user 0 is paired with chat account user1, and the conversation is with user2.
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        ChatActivity activity = open();
        assertEquals("李娜", ((TextView) activity.findViewById(R.id.comment_freament_text)).getText().toString());
        EditText input = activity.findViewById(R.id.chat_input);
        ListView list = activity.findViewById(R.id.chat_list);

        // Text of only spaces is not sent, so the conversation stays empty.
        input.setText("   ");
        StandIn.tap(activity.findViewById(R.id.chat_send));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("user2");
        assertEquals(0, conversation.getAllMsgCount());

        input.setText("周末一起读书吗");
        StandIn.tap(activity.findViewById(R.id.chat_send));
        // After a short idle, the input is cleared and exactly one message is stored with status
        // SUCCESS.
        StandIn.idleFor(100);
        assertEquals("", input.getText().toString());
        assertEquals(1, conversation.getAllMsgCount());
        EMMessage sent = conversation.getLastMessage();
        assertEquals("周末一起读书吗", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        // Each send carries both sides: the sender's id and name, and the other side's id and name
        // taken from the SendEntity.
        assertEquals(1, sent.getIntAttribute("userId", 0));
        assertEquals("王明", sent.getStringAttribute("userName", ""));
        assertEquals(2, sent.getIntAttribute("otherId", 0));
        assertEquals("李娜", sent.getStringAttribute("otherName", ""));
        assertEquals(1, list.getAdapter().getCount());

        // Chats.text builds incoming messages from user2. The topic and circled flags with their
        // attributes make the adapter choose the card rows.
        EMMessage topic = Chats.text(2, "user2", "李娜", 1, "[话题]");
        topic.setAttribute("topic", true);
        topic.setAttribute("id", 5);
        topic.setAttribute("content", "一本书读懂产品");
        EMMessage circle = Chats.text(2, "user2", "李娜", 1, "[圈子]");
        circle.setAttribute("circled", true);
        circle.setAttribute("circleId", 1);
        circle.setAttribute("circleName", "产品读书会");
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(topic, circle));
        // The wait's result is not asserted. The count check that follows reports the failure if
        // the two rows never arrive.
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 3);

        assertEquals(3, list.getAdapter().getCount());
        View topicRow = list.getAdapter().getView(1, null, list);
        assertTrue(topicRow instanceof ChatRowSendTopic);
        assertEquals("一本书读懂产品", ((TextView) topicRow.findViewById(R.id.topiccontent)).getText().toString());
        assertTrue(list.getAdapter().getView(2, null, list) instanceof ChatRowCircle);
        // An unread count of 0 shows that the open chat marks incoming messages as read.
        assertEquals(0, conversation.getUnreadMsgCount());

        // The topic card's bubble opens the topic details with the topic's id attribute, 5, as the
        // extra id.
        StandIn.tap(row(list, 1).findViewById(R.id.bubble));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDatilsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("id", 0));
    }

    @Test
    public void aMessageSentWhenSignedOutOfChatStaysMarkedUnsent() {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        // Logging out of chat after signing in makes the send fail.
        EMClient.getInstance().logout(true);
        ChatActivity activity = open();

        ((EditText) activity.findViewById(R.id.chat_input)).setText("你好");
        StandIn.tap(activity.findViewById(R.id.chat_send));
        StandIn.idleFor(100);

        EMMessage sent = EMClient.getInstance().chatManager().getConversation("user2").getLastMessage();
        // The failed message stays in the conversation with status FAIL, and its row shows the
        // msg_status indicator.
        assertEquals(EMMessage.Status.FAIL, sent.status());
        ListView list = activity.findViewById(R.id.chat_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_status).getVisibility());
    }

    @Test
    public void cardsSentToTheChatStayInItEachInItsOwnRow() {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        // Each entry holds the flag attribute, the text attribute's name and value, the expected
        // row class, the view id and the text that view should show. The circle row's expected
        // text differs from the sent name by one trailing character.
        Object[][] cards = {
                {"circled", "circleName", "产品经理成长圈", ChatRowCircle.class, R.id.tv_circlename, "产品经理成长圈圈"},
                {"topic", "content", "一本书读懂产品", ChatRowSendTopic.class, R.id.topiccontent, "一本书读懂产品"},
                {"sendcard", "companyName", "懂行科技", ChatRowVisiting_Card.class, R.id.companytext, "懂行科技"},
                {"sendposition", "JobTitle", "产品总监", ChatRowSendPosition.class, R.id.jobtitleName, "产品总监"},
                {"shareRecord", "title", "读书打卡第7天", ChatRowRecordDetails.class, R.id.booktitle, "读书打卡第7天"},
                {"grouplive", "title", "百群直播", ChatRowGroupDetails.class, R.id.booktitle, "百群直播"},
                {"snedAction", "ActionTitle", "周六读书会", ChatRowSendAction.class, R.id.actioncontent, "周六读书会"},
                {"music", "musicTitle", "晨读十分钟", ChatRowMusic.class, R.id.musictitle, "晨读十分钟"},
                {"musicdetails", "content", "听书课程", ChatRowMusicDetails.class, R.id.musicdecontent, "听书课程"},
                {"news", "content", "本周焦点", ChatRowSendNews.class, R.id.topiccontent, "本周焦点"},
                {"em_is_big_expression", "position", "产品经理", ChatRowCurriculum_vitae.class, R.id.titlename, "产品经理"},
        };
        // The cards are sent as the signed-in user before the screen opens, so the screen loads
        // them from the conversation.
        for (Object[] card : cards) {
            EMMessage message = EMMessage.createTxtSendMessage("[分享]", "user2");
            message.setAttribute((String) card[0], true);
            message.setAttribute((String) card[1], (String) card[2]);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        // A received resume request is added after the cards, so it lands at position
        // cards.length.
        EMMessage request = Chats.text(2, "user2", "李娜", 1, "[求简历]");
        request.setAttribute("resumekey", true);
        request.setAttribute("isRefuse", false);
        request.setAttribute("isCanClick", false);
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(request));

        ChatActivity activity = open();
        ListView list = activity.findViewById(R.id.chat_list);
        // The conversation holds the eleven cards plus the request.
        assertEquals(cards.length + 1, EMClient.getInstance().chatManager().getConversation("user2").getAllMsgCount());
        for (int i = 0; i < cards.length; i++) {
            // getView with no convertView returns the row class the adapter picks for each
            // message, which is compared by exact class.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(cards[i][3], row.getClass());
            assertEquals(cards[i][5], ((TextView) row.findViewById((Integer) cards[i][4])).getText().toString());
        }
        // the shared record's row shows in the chat
        View record = row(list, 4);
        assertEquals("读书打卡第7天", ((TextView) record.findViewById(R.id.booktitle)).getText().toString());
        // a card one sent shows on the right, the user's head after it
        int[] bubble = new int[2], head = new int[2];
        record.findViewById(R.id.bubble).getLocationInWindow(bubble);
        record.findViewById(R.id.iv_userhead).getLocationInWindow(head);
        assertTrue(head[0] > bubble[0]);
        StandIn.tap(record.findViewById(R.id.bubble));
        View asked = row(list, cards.length);
        // The request row shows its RelativeLayout1 answer area.
        assertEquals(View.VISIBLE, asked.findViewById(R.id.RelativeLayout1).getVisibility());

        // Cancel refuses the request. A ChatRowGetResume row with the refusal text is appended
        // after it, so the count grows to cards.length + 2.
        StandIn.tap(asked.findViewById(R.id.send_resume_cancle));
        StandIn.idleFor(100);
        assertEquals(cards.length + 2, list.getAdapter().getCount());
        View refused = list.getAdapter().getView(cards.length + 1, null, list);
        assertTrue(refused instanceof ChatRowGetResume);
        assertEquals("您已成功拒绝向对方发送简历", ((TextView) refused.findViewById(R.id.typetxt)).getText().toString());
    }

    /** The row the list shows at position, once scrolled to it. */
    private static View row(ListView list, int position) {
        // Idling the looper lets the list lay out the new selection before its children are read.
        // getChildAt takes the offset from the first visible row.
        list.setSelection(position);
        StandIn.idleFor(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static ChatActivity open() {
        // The entity names the other side, id 2. Each send attaches it as otherId and otherName.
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
