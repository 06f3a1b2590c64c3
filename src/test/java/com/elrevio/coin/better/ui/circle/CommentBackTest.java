/*
 * Runs three Robolectric scenarios against the server that the StandIn rule starts: replying to a
 * topic's comment, opening replies for comment id 99, and asking a circle's master a question.
 * Each test signs in a seeded user and builds every next screen from the intent the previous
 * screen started. It pumps the main looper with StandIn.idleUntil until server answers reach the
 * views, then checks both the views and the records the server keeps. The send and box helpers
 * read the latest dialog, so a tap must first open the reply dialog.
 */
package com.elrevio.coin.better.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Replies to a comment (opened from a topic's comments) and questions to a circle's master. */
@RunWith(RobolectricTestRunner.class)
public class CommentBackTest {
    /**
     * JUnit runs the rule's before and after around each test, so every test gets its own server,
     * and each starts with no chat conversations.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The counts below use the form 1 + n: one head row for the opened comment, plus n reply rows.
     * The seeded comment starts with two replies.
     */
    @Test
    public void aReplyToACommentIsStoredAndShownFirst() {
        JsonObject user = standIn.signIn(0);
        // the topic page, as a topic row of the circle page opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDatilsActivity.class)
                .putExtra("id", 101).putExtra("circle_topic_type", 1);
        // setup() runs create, start and resume, so the topic request is already sent when the
        // looper is pumped below.
        TopicDatilsActivity topic = Robolectric.buildActivity(TopicDatilsActivity.class, open).setup().get();
        ListView topicComments = topic.findViewById(R.id.listview);
        // the topic's own rows go above the comments once its answer is in
        assertTrue(StandIn.idleUntil(() -> topicComments.getAdapter() instanceof HeaderViewListAdapter));
        // Comment rows start after the header rows, so row(topicComments, headers) is the first
        // comment, the one whose link reads 共2条回复>.
        int headers = ((HeaderViewListAdapter) topicComments.getAdapter()).getHeadersCount();
        assertTrue(StandIn.idleUntil(() -> topicComments.getAdapter().getCount() > headers));
        TextView more = row(topicComments, headers).findViewById(R.id.reply_comment);
        assertEquals("共2条回复>", more.getText().toString());
        StandIn.tap(more);
        // Robolectric only records the started intent, so the reply screen is built by hand from
        // it.
        Intent intent = shadowOf(topic).getNextStartedActivity();
        Activity_CommentBack activity = Robolectric.buildActivity(Activity_CommentBack.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + 2));
        // the title bar shows this screen's back button and title only (the layout also holds the news replies' ones)
        assertFalse(activity.findViewById(R.id.commentFreamentBack).isShown());
        assertEquals(1, ((TextView) activity.findViewById(R.id.comment_freament_text)).getLineCount());
        assertEquals("李娜", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("这本书我也在读，第三章很受用。", ((TextView) activity.findViewById(R.id.comment)).getText().toString());

        // the bar below the list replies to the comment and its author
        StandIn.tap(activity.findViewById(R.id.lcomment));
        // Child 0 of the dialog's row is the text field and child 1 is the send button. The hint
        // names the author being replied to.
        assertEquals("回复李娜:", ((EditText) box().getChildAt(0)).getHint().toString());
        send("我也想参加");
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + 3));
        // The newest reply is taken to be the last record in topicComments.
        List<JsonObject> comments = standIn.server.records().list("topicComments");
        JsonObject reply = comments.get(comments.size() - 1);
        assertEquals("我也想参加", reply.get("content").getAsString());
        // A reply from the bottom bar answers the opened comment itself, so oneLevelCommentId and
        // pid are both 101.
        assertEquals(101, reply.get("oneLevelCommentId").getAsInt());
        assertEquals(101, reply.get("tid").getAsInt());
        assertEquals(user.get("id").getAsInt(), reply.get("uid").getAsInt());
        assertEquals(101, reply.get("pid").getAsInt());
        assertEquals(2, reply.get("arguedId").getAsInt());

        // a row's menu replies to that row (李娜's 周末一起交流。, below the new reply)
        StandIn.tap(row(list, 2).findViewById(R.id.open));
        // TBWindownUtils keeps the popup it last showed in a static field. Its menu_item2 entry
        // opens the reply dialog for the row whose menu was opened.
        StandIn.tap(TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item2));
        send("周六见");
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + 4));
        // pid 103 is the row that was answered, while oneLevelCommentId stays 101, the comment
        // this screen was opened for.
        JsonObject answer = comments.get(comments.size() - 1);
        assertEquals("周六见", answer.get("content").getAsString());
        assertEquals(103, answer.get("pid").getAsInt());
        assertEquals(2, answer.get("arguedId").getAsInt());
        assertEquals(101, answer.get("oneLevelCommentId").getAsInt());
    }

    @Test
    public void aDeletedCommentShowsTheEmptyPanel() {
        standIn.signIn(0);
        // Id 99 is expected to bring up comment_nodata_linear and the toast 评论已删除.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CommentBack.class).putExtra("id", 99);
        Activity_CommentBack activity = Robolectric.buildActivity(Activity_CommentBack.class, intent).setup().get();
        View empty = activity.findViewById(R.id.comment_nodata_linear);
        assertTrue(StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("评论已删除", StandIn.toast());
    }

    @Test
    public void aQuestionToTheCirclesMasterIsStored() {
        // 陈静, whose time in 创业交流圈 ended (isManager 3): its 问答 tab offers her 提问
        JsonObject user = standIn.signIn(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class).putExtra("id", 3);
        Activity_CircleDetail circle = Robolectric.buildActivity(Activity_CircleDetail.class, intent).setup().get();
        TabLayout tabs = circle.findViewById(R.id.tablayout);
        // Four tabs mean the circle's answer has arrived. Tab 2 is the 问答 tab, and it holds the
        // new_build button.
        assertTrue(StandIn.idleUntil(() -> tabs.getTabCount() == 4));
        StandIn.tap(tabs.getTabAt(2).getCustomView());
        StandIn.tap(circle.findViewById(R.id.new_build));
        Intent ask = shadowOf(circle).getNextStartedActivity();
        assertEquals(Activity_CircleQuestion.class.getName(), ask.getComponent().getClassName());
        Activity_CircleQuestion activity = Robolectric.buildActivity(Activity_CircleQuestion.class, ask).setup().get();

        StandIn.tap(activity.findViewById(R.id.comment_freament_right));
        // idleFor(0) idles the looper once, so the empty-input toast is posted before it is read.
        StandIn.idleFor(0);
        assertEquals("输入不能为空！", StandIn.toast());

        ((EditText) activity.findViewById(R.id.question)).setText("新人怎样开始读产品类的书？");
        // The counter shows the typed characters out of 300. The question is 13 characters long,
        // its final ？ included.
        assertEquals("13/300", ((TextView) activity.findViewById(R.id.tvNum)).getText().toString());
        StandIn.tap(activity.findViewById(R.id.comment_freament_right));
        // A stored question finishes the screen, so isFinishing shows that the answer came back.
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        assertEquals("提问成功，静候佳音", StandIn.toast());
        // The list is copied so that its size stays fixed at this point, ready for the final
        // comparison.
        List<JsonObject> questions = new ArrayList<>(standIn.server.records().list("questions"));
        JsonObject question = questions.get(questions.size() - 1);
        assertEquals(3, question.get("cid").getAsInt());
        assertEquals(1, question.get("toUid").getAsInt());
        assertEquals(user.get("id").getAsInt(), question.get("questionUid").getAsInt());
        assertEquals("新人怎样开始读产品类的书？", question.get("questionContent").getAsString());

        // a question to someone who is not there is refused and the screen stays
        ask.putExtra("toUid", 99);
        // The same intent with toUid 99 builds a second question screen.
        Activity_CircleQuestion refused = Robolectric.buildActivity(Activity_CircleQuestion.class, ask).setup().get();
        ((EditText) refused.findViewById(R.id.question)).setText("还在吗？");
        StandIn.tap(refused.findViewById(R.id.comment_freament_right));
        // The test waits on the toast rather than on isFinishing, because a refused question keeps
        // the screen open.
        assertTrue(StandIn.idleUntil(() -> "被提问的人不存在".equals(StandIn.toast())));
        assertEquals(questions.size(), standIn.server.records().list("questions").size());
    }

    /** Types text into the reply dialog and taps its send button. */
    private static void send(String text) {
        ViewGroup box = box();
        ((EditText) box.getChildAt(0)).setText(text);
        // StandIn.tap checks that the button is shown, sized and inside the window before it
        // clicks it.
        StandIn.tap(box.getChildAt(1));
    }

    /** The reply dialog's row of text field and send button. */
    private static ViewGroup box() {
        // The dialog's content frame holds a single row of text field and send button as its first
        // child.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The row at position as the list shows it, after scrolling to it. */
    private static View row(ListView list, int position) {
        // setSelection brings the row among the laid-out children, and idleFor(0) lets layout run.
        // The child index is then the position minus the first visible position.
        list.setSelection(position);
        StandIn.idleFor(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
