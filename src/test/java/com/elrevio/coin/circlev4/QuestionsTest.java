/*
 * Checks a circle's questions tab and the screens it leads to, with user 0 as the owner and user 1
 * as the asker. The questions helper switches a circle page to the tab and waits for its two rows;
 * the question helper opens one of them. The row helper maps an adapter position to the child laid
 * out for it, so taps and reads go through the views on screen. The last test drives a circle
 * page's lifecycle by hand, letting another circle's page cover it, and checks that its rows still
 * belong to it afterward.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.ActivityMyCircles;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_TextAnswer;
import com.elrevio.coin.circlev4.activity.Activity_VoiceAnswer;
import com.elrevio.coin.circlev4.fragment.Fragment_Questions;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 6: the questions tab of a circle's page lists its questions; the owner answers one in text.
 * A question opens with its answer and comments, the asker praises the answer; the owner opens an
 * open one to answer by voice, which needs a recording first. The asker keeps the answer, and
 * deletes her open question.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theOwnerAnswersAnOpenQuestionInText() {
        standIn.signIn(0);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        // Row 0 is the open question, whose answer field shows the question itself; row 1 is the
        // answered one.
        ListView list = questions(page);
        View open = row(list, 0);
        assertEquals("需求文档要写到多细？", ((TextView) open.findViewById(R.id.answer)).getText().toString());
        View answered = row(list, 1);
        assertEquals("先读《启示录》，再读《用户故事地图》。", ((TextView) answered.findViewById(R.id.answer)).getText().toString());
        assertEquals("刚转行做产品，先读哪本书？", ((TextView) answered.findViewById(R.id.ask)).getText().toString());
        // a praise from the row counts, a second one takes it back
        int praised = Integer.parseInt(((TextView) answered.findViewById(R.id.fabulous)).getText().toString());
        // scrollTo brings the view on screen before the tap.
        StandIn.tap(CirclePages.scrollTo(answered.findViewById(R.id.fabulous)));
        // The row is looked up again on each poll rather than reusing answered, since the list may
        // rebind its rows after the count changes.
        assertTrue(StandIn.idleUntil(() -> String.valueOf(praised + 1).equals(((TextView) row(list, 1).findViewById(R.id.fabulous)).getText().toString())));
        StandIn.tap(CirclePages.scrollTo(row(list, 1).findViewById(R.id.fabulous)));
        assertTrue(StandIn.idleUntil(() -> String.valueOf(praised).equals(((TextView) row(list, 1).findViewById(R.id.fabulous)).getText().toString())));

        StandIn.tap(CirclePages.scrollTo(row(list, 0).findViewById(R.id.word_answer)));
        Activity_TextAnswer screen = CirclePages.next(page, Activity_TextAnswer.class);
        // With no answer text the submit gives a toast and sends nothing.
        StandIn.tap(screen.findViewById(R.id.comment_frament_right));
        assertEquals("请输入回答内容", StandIn.toast());

        StandIn.idleFor(100);
        ((EditText) screen.findViewById(R.id.et_answer)).setText("写到开发不用再问为止。");
        StandIn.tap(screen.findViewById(R.id.comment_frament_right));
        // A successful answer closes the screen, which the test waits for before reading the
        // records.
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        List<JsonObject> answers = standIn.server.records().list("questionAnswers");
        JsonObject mine = answers.get(answers.size() - 1);
        // qid 2 is the open question from row 0, the same id the deletion test expects gone.
        assertEquals(2, mine.get("qid").getAsInt());
        assertEquals(1, mine.get("createUser").getAsInt());
        assertEquals("写到开发不用再问为止。", mine.get("answerContent").getAsString());
    }

    @Test
    public void aQuestionShowsItsAnswerToPraiseAndAnOpenOneTakesAVoiceAnswer() {
        standIn.signIn(1);
        // Row 1 opens the answered question, with the answer as its content and the question as
        // its ask line.
        Activity_AnswerQuestions answered = question(1);
        TextView answer = answered.findViewById(R.id.question_content);
        assertTrue(StandIn.idleUntil(() -> "先读《启示录》，再读《用户故事地图》。".equals(answer.getText().toString())));
        assertEquals("刚转行做产品，先读哪本书？", ((TextView) answered.findViewById(R.id.ask_content)).getText().toString());
        // The comment label includes the count, here three.
        assertEquals("评论3", ((TextView) answered.findViewById(R.id.tv_comment)).getText().toString());
        StandIn.tap(answered.findViewById(R.id.tpraise));
        TextView praises = answered.findViewById(R.id.tv_parise);
        // The praise label goes from none to one, and the single answerPraises record carries the
        // asker's uid.
        assertTrue(StandIn.idleUntil(() -> "赞1".equals(praises.getText().toString())));
        assertEquals(2, standIn.server.records().list("answerPraises").get(0).get("uid").getAsInt());
        StandIn.tap(answered.findViewById(R.id.tvcollection));
        assertTrue(StandIn.idleUntil(() -> "收藏成功".equals(StandIn.toast())));
        // The newest collects record is read; fid 1 is the question opened here.
        JsonObject kept = standIn.server.records().list("collects").get(standIn.server.records().list("collects").size() - 1);
        assertEquals(2, kept.get("uid").getAsInt());
        assertEquals(1, kept.get("fid").getAsInt());

        // The owner opens the open question in row 0, where the answer buttons in ll_bottom1
        // appear once it loads.
        standIn.signIn(0);
        Activity_AnswerQuestions open = question(0);
        assertTrue(StandIn.idleUntil(() -> open.findViewById(R.id.ll_bottom1).getVisibility() == View.VISIBLE));
        StandIn.tap(open.findViewById(R.id.voice_answer));
        Activity_VoiceAnswer voice = CirclePages.next(open, Activity_VoiceAnswer.class);
        assertEquals("需求文档要写到多细？", ((TextView) voice.findViewById(R.id.tv_question)).getText().toString());
        // The voice screen shows the question and its asker's name, passed from the question
        // screen.
        assertEquals("李娜", ((TextView) voice.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) voice.findViewById(R.id.et_new_desc)).setText("语音说明");
        // A description alone is refused: a recording is needed before a voice answer is sent.
        StandIn.tap(voice.findViewById(R.id.comment_frament_right));
        assertEquals("语音不能为空", StandIn.toast());
    }

    @Test
    public void theAskerDeletesHerOpenQuestion() {
        standIn.signIn(1);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        ListView list = questions(page);
        // Only the asker's own open question shows the delete control; the dialog's delete button
        // confirms.
        StandIn.tap(CirclePages.scrollTo(row(list, 0).findViewById(R.id.deleteother)));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1));
        // find returns null once the question record is removed.
        assertEquals(null, standIn.server.records().find("questions", "id", "2"));
    }

    @Test
    public void aCirclesQuestionsStayItsOwnWhenItsPageComesBackFromAnotherCircle() {
        standIn.signIn(0);
        ActivityMyCircles mine = CirclePages.myCircles();
        ListView circles = mine.findViewById(R.id.listview);
        assertEquals("产品经理成长圈", ((TextView) circles.getAdapter().getView(0, null, circles).findViewById(R.id.circle_name)).getText().toString());
        StandIn.tapItem(circles, 0);
        // An ActivityController is kept for the first page so its lifecycle can be stepped by hand
        // below.
        ActivityController<Activity_CircleDetail> first = Robolectric.buildActivity(Activity_CircleDetail.class, shadowOf(mine).getNextStartedActivity()).setup();
        ListView list = questions(first.get());
        assertEquals("需求文档要写到多细？", ((TextView) row(list, 0).findViewById(R.id.answer)).getText().toString());

        // another circle's page goes over it, then is closed
        first.pause().stop();
        Activity_CircleDetail second = CirclePages.circlePage("每天读一本书");
        questions(second);
        StandIn.tap(second.findViewById(R.id.comment_freament_back));
        // Tapping back finishes the second page.
        assertTrue(second.isFinishing());
        first.restart().resume();
        // The long wait lets any reload started by restart and resume finish before the rows are
        // read.
        StandIn.idleFor(1000);
        // The same list object is read again, so the check covers the rows it shows after the page
        // returns.
        assertEquals("需求文档要写到多细？", ((TextView) row(list, 0).findViewById(R.id.answer)).getText().toString());
        assertEquals("刚转行做产品，先读哪本书？", ((TextView) row(list, 1).findViewById(R.id.ask)).getText().toString());
        // The controller's page is destroyed so it does not outlive the test.
        first.pause().stop().destroy();
    }

    /** The questions tab of a circle's page, once its two questions are in. */
    static ListView questions(Activity_CircleDetail page) {
        // Tab 2 is the questions tab.
        CirclePages.tab(page, R.id.tablayout, 2);
        ListView list = CirclePages.fragment(page, Fragment_Questions.class).getView().findViewById(R.id.listview);
        // The adapter may be absent until the fragment loads, so the null check comes first.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // The short wait gives the rows time to be laid out before callers read them by child
        // index.
        StandIn.idleFor(200);
        return list;
    }

    /** The question at the row of the questions tab of circle 1, opened from it. */
    static Activity_AnswerQuestions question(int row) {
        // Always uses the circle whose questions the other tests rely on.
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        ListView list = questions(page);
        // The row is scrolled into view before its item tap.
        CirclePages.scrollTo(list.getChildAt(row));
        StandIn.tapItem(list, row);
        return CirclePages.next(page, Activity_AnswerQuestions.class);
    }

    private static View row(ListView list, int position) {
        // Children are indexed from the first visible row: if position 1 is the first visible, its
        // view is child 0.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
