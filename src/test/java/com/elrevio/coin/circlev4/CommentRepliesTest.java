/*
 * Checks replying under comments and marking a review useful, against the server records of the
 * StandIn rule. The news test builds its reply screen directly from a copy of the first stored
 * news comment, passed as an InforCommentsVos extra. The answer test reaches its reply screen from
 * a question page opened by QuestionsTest.question. Both send through send, which fills the
 * comment dialog and taps its button. Both count rows through rows, which looks past any header
 * wrapper.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.ActivityANewscomment;
import com.elrevio.coin.circlev4.activity.Activity_Acomment;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_CommentDatils;
import com.elrevio.coin.circlev4.entity.InforCommentsVos;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 5, the replies under a comment: of a news item (opened from its row in the news detail) and
 * of an answer (opened from its row in the answer's page, reached from its circle's questions); the bottom bar replies to the comment.
 * A friend's review of a user (a screen nothing opens) is marked useful.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRepliesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void repliesToANewsComment() {
        standIn.signIn(2);
        // nothing opens the news screens: opened with the extras its news row gives
        JsonObject first = standIn.server.records().list("newsComments").get(0).deepCopy();
        first.addProperty("createUserName", "李娜");
        first.addProperty("commentsCount", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityANewscomment.class);
        intent.putExtra("acomment", new Gson().fromJson(first, InforCommentsVos.class));
        intent.putExtra("information_id", 1);
        ActivityANewscomment screen = Robolectric.buildActivity(ActivityANewscomment.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Two replies already exist under this comment before the test adds one.
        assertTrue(StandIn.idleUntil(() -> rows(list) == 2));
        assertEquals("2条回复", ((TextView) screen.findViewById(R.id.commentFreamentText)).getText().toString());

        send(screen.findViewById(R.id.lcomment), "说得好。");
        assertTrue(StandIn.idleUntil(() -> rows(list) == 3));
        // The header total follows the new reply, going from 2 to 3.
        assertEquals("3条回复", ((TextView) screen.findViewById(R.id.commentFreamentText)).getText().toString());
        List<JsonObject> stored = standIn.server.records().list("newsComments");
        JsonObject mine = stored.get(stored.size() - 1);
        // The reply carries reviewersId 3 for the user signed in at index 2. It also has pid 1 for
        // the parent comment and informationId 1 from the extra.
        assertEquals(3, mine.get("reviewersId").getAsInt());
        assertEquals(1, mine.get("pid").getAsInt());
        assertEquals(1, mine.get("informationId").getAsInt());
    }

    @Test
    public void repliesToACommentOnAnAnswer() {
        standIn.signIn(0);
        Activity_AnswerQuestions question = QuestionsTest.question(1);
        ListView comments = question.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0));
        // The idle lets the comment rows lay out, since getChildAt(0) needs a child view and not
        // just an adapter count.
        StandIn.idleFor(200);
        StandIn.tap(comments.getChildAt(0).findViewById(R.id.reply_comment));
        Activity_Acomment screen = CirclePages.next(question, Activity_Acomment.class);
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> rows(list) == 2));

        send(screen.findViewById(R.id.lcomment), "一起读。");
        assertTrue(StandIn.idleUntil(() -> rows(list) == 3));
        List<JsonObject> stored = standIn.server.records().list("answerComments");
        JsonObject mine = stored.get(stored.size() - 1);
        assertEquals("一起读。", mine.get("content").getAsString());
        assertEquals(1, mine.get("uid").getAsInt());
        // oneLevelCommentId 1 ties the reply to the first-level comment whose reply button was
        // tapped.
        assertEquals(1, mine.get("oneLevelCommentId").getAsInt());
    }

    @Test
    public void aReviewIsMarkedUseful() {
        standIn.signIn(2);
        // nothing opens this screen: opened with the extras a caller would give
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CommentDatils.class);
        intent.putExtra("id", 1);
        Activity_CommentDatils screen = Robolectric.buildActivity(Activity_CommentDatils.class, intent).setup().get();
        TextView useful = screen.findViewById(R.id.number);
        // The review starts with one useful mark, which is read from the label's text.
        assertTrue(StandIn.idleUntil(() -> "有用 1".equals(useful.getText().toString())));
        assertEquals("王明", ((TextView) screen.findViewById(R.id.d_name)).getText().toString());
        assertEquals("王明做事细致，需求写得清楚。", ((TextView) screen.findViewById(R.id.desc)).getText().toString());

        StandIn.tap(useful);
        assertTrue(StandIn.idleUntil(() -> "有用 2".equals(useful.getText().toString())));
        // The new praise is index 1, after the existing one, and has uid 3.
        assertEquals(3, standIn.server.records().list("friendReviewPraises").get(1).get("uid").getAsInt());
    }

    /** Opens the comment box through the bar and sends the text. */
    private static void send(android.view.View bar, String text) {
        StandIn.tap(bar);
        Dialog box = ShadowDialog.getLatestDialog();
        // The dialog's content holds one row: its first child is the edit text and its second the
        // send button. The casts and indexes depend on that order.
        ViewGroup row = (ViewGroup) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        StandIn.tap(row.getChildAt(1));
    }

    private static int rows(ListView list) {
        if (list.getAdapter() == null) {
            return 0;
        }
        // ListView wraps its adapter in HeaderViewListAdapter when headers or footers are added.
        // Counting the wrapped adapter leaves those out, so only replies are counted.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }
}
