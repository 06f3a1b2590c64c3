package com.elrevio.coin.better.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Replies to a comment (opened from a topic's comments) and questions to a circle's master. */
@RunWith(RobolectricTestRunner.class)
public class CommentBackTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The topic screen needs a tall screen to lay out both of its header rows (as TopicTest). */
    @Test
    @Config(qualifiers = "h3000dp")
    public void aReplyToACommentIsStoredAndShownFirst() {
        JsonObject user = standIn.signIn(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDatilsActivity.class)
                .putExtra("id", 101).putExtra("circle_topic_type", 1);
        TopicDatilsActivity topic = Robolectric.buildActivity(TopicDatilsActivity.class, open).setup().get();
        ListView topicComments = topic.findViewById(R.id.listview);
        int headers = ((HeaderViewListAdapter) topicComments.getAdapter()).getHeadersCount();
        assertTrue(StandIn.idleUntil(() -> topicComments.getAdapter().getCount() > headers));
        TextView more = topicComments.getAdapter().getView(headers, null, topicComments).findViewById(R.id.reply_comment);
        assertEquals("共2条回复>", more.getText().toString());
        more.performClick();
        Intent intent = shadowOf(topic).getNextStartedActivity();
        Activity_CommentBack activity = Robolectric.buildActivity(Activity_CommentBack.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + 2));
        assertEquals("李娜", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("这本书我也在读，第三章很受用。", ((TextView) activity.findViewById(R.id.comment)).getText().toString());

        activity.findViewById(R.id.lcomment).performClick();
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("我也想参加");
        box.getChildAt(1).performClick();
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + 3));

        List<JsonObject> comments = standIn.server.records().list("topicComments");
        JsonObject reply = comments.get(comments.size() - 1);
        assertEquals("我也想参加", reply.get("content").getAsString());
        assertEquals(101, reply.get("oneLevelCommentId").getAsInt());
        assertEquals(101, reply.get("tid").getAsInt());
        assertEquals(user.get("id").getAsInt(), reply.get("uid").getAsInt());
    }

    @Test
    public void aDeletedCommentShowsTheEmptyPanel() {
        standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CommentBack.class).putExtra("id", 99);
        Activity_CommentBack activity = Robolectric.buildActivity(Activity_CommentBack.class, intent).setup().get();
        View empty = activity.findViewById(R.id.comment_nodata_linear);
        assertTrue(StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("评论已删除", toast());
    }

    @Test
    public void aQuestionToTheCirclesMasterIsStored() {
        JsonObject user = standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleQuestion.class)
                .putExtra("id", 1).putExtra("toUid", 2);
        Activity_CircleQuestion activity = Robolectric.buildActivity(Activity_CircleQuestion.class, intent).setup().get();

        activity.findViewById(R.id.comment_freament_right).performClick();
        StandIn.idleFor(0);
        assertEquals("输入不能为空！", toast());

        ((EditText) activity.findViewById(R.id.question)).setText("新人怎样开始读产品类的书？");
        assertEquals("13/300", ((TextView) activity.findViewById(R.id.tvNum)).getText().toString());
        activity.findViewById(R.id.comment_freament_right).performClick();
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        assertEquals("提问成功，静候佳音", toast());
        List<JsonObject> questions = new ArrayList<>(standIn.server.records().list("questions"));
        JsonObject question = questions.get(questions.size() - 1);
        assertEquals(1, question.get("cid").getAsInt());
        assertEquals(2, question.get("toUid").getAsInt());
        assertEquals(user.get("id").getAsInt(), question.get("questionUid").getAsInt());
        assertEquals("新人怎样开始读产品类的书？", question.get("questionContent").getAsString());

        // a question to someone who is not there is refused and the screen stays
        intent.putExtra("toUid", 99);
        Activity_CircleQuestion refused = Robolectric.buildActivity(Activity_CircleQuestion.class, intent).setup().get();
        ((EditText) refused.findViewById(R.id.question)).setText("还在吗？");
        refused.findViewById(R.id.comment_freament_right).performClick();
        assertTrue(StandIn.idleUntil(() -> "被提问的人不存在".equals(toast())));
        assertEquals(questions.size(), standIn.server.records().list("questions").size());
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
