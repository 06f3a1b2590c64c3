package com.elrevio.coin.circlev4;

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
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_TextAnswer;
import com.elrevio.coin.circlev4.activity.Activity_VoiceAnswer;
import com.elrevio.coin.circlev4.activity.QuestionCenterActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 6: the question centre lists a circle's questions; the owner answers one in text. A question
 * opens with its answer and comments, the asker praises the answer; the owner opens an open one
 * to answer by voice, which needs a recording first.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    @Rule
    public StandIn standIn = new StandIn();


    @Test
    public void theOwnerAnswersAnOpenQuestionInText() {
        standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionCenterActivity.class);
        intent.putExtra("id", 1);
        intent.putExtra("isManager", 1);
        intent.putExtra("toUid", 1);
        intent.putExtra("circle_name", "产品经理成长圈");
        QuestionCenterActivity centre = Robolectric.buildActivity(QuestionCenterActivity.class, intent).setup().get();
        ListView list = centre.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        View open = list.getAdapter().getView(0, null, list);
        assertEquals("需求文档要写到多细？", ((TextView) open.findViewById(R.id.answer)).getText().toString());
        View answered = list.getAdapter().getView(1, null, list);
        assertEquals("先读《启示录》，再读《用户故事地图》。", ((TextView) answered.findViewById(R.id.answer)).getText().toString());

        open.findViewById(R.id.word_answer).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(Activity_TextAnswer.class.getName(), next.getComponent().getClassName());
        Activity_TextAnswer screen = Robolectric.buildActivity(Activity_TextAnswer.class, next).setup().get();
        screen.findViewById(R.id.comment_frament_right).performClick();
        assertEquals("请输入回答内容", StandIn.toast());

        StandIn.idleFor(100);
        ((EditText) screen.findViewById(R.id.et_answer)).setText("写到开发不用再问为止。");
        screen.findViewById(R.id.comment_frament_right).performClick();
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        List<JsonObject> answers = standIn.server.records().list("questionAnswers");
        JsonObject mine = answers.get(answers.size() - 1);
        assertEquals(2, mine.get("qid").getAsInt());
        assertEquals(1, mine.get("createUser").getAsInt());
        assertEquals("写到开发不用再问为止。", mine.get("answerContent").getAsString());
    }

    @Test
    public void aQuestionShowsItsAnswerToPraiseAndAnOpenOneTakesAVoiceAnswer() {
        standIn.signIn(1);
        Activity_AnswerQuestions answered = question(1);
        TextView answer = answered.findViewById(R.id.question_content);
        assertTrue(StandIn.idleUntil(() -> "先读《启示录》，再读《用户故事地图》。".equals(answer.getText().toString())));
        assertEquals("刚转行做产品，先读哪本书？", ((TextView) answered.findViewById(R.id.ask_content)).getText().toString());
        assertEquals("评论3", ((TextView) answered.findViewById(R.id.tv_comment)).getText().toString());
        answered.findViewById(R.id.tpraise).performClick();
        TextView praises = answered.findViewById(R.id.tv_parise);
        assertTrue(StandIn.idleUntil(() -> "赞1".equals(praises.getText().toString())));
        assertEquals(2, standIn.server.records().list("answerPraises").get(0).get("uid").getAsInt());

        standIn.signIn(0);
        Activity_AnswerQuestions open = question(0);
        assertTrue(StandIn.idleUntil(() -> open.findViewById(R.id.ll_bottom1).getVisibility() == View.VISIBLE));
        open.findViewById(R.id.voice_answer).performClick();
        Intent next = shadowOf(open).getNextStartedActivity();
        Activity_VoiceAnswer voice = Robolectric.buildActivity(Activity_VoiceAnswer.class, next).setup().get();
        assertEquals("需求文档要写到多细？", ((TextView) voice.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("李娜", ((TextView) voice.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) voice.findViewById(R.id.et_new_desc)).setText("语音说明");
        voice.findViewById(R.id.comment_frament_right).performClick();
        assertEquals("语音不能为空", StandIn.toast());
    }

    /** The question at the row of the centre of circle 1, opened as the centre opens it. */
    private static Activity_AnswerQuestions question(int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionCenterActivity.class);
        intent.putExtra("id", 1);
        intent.putExtra("isManager", 1);
        intent.putExtra("toUid", 1);
        QuestionCenterActivity centre = Robolectric.buildActivity(QuestionCenterActivity.class, intent).setup().get();
        ListView list = centre.findViewById(R.id.listview);
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(row);
        return Robolectric.buildActivity(Activity_AnswerQuestions.class, shadowOf(centre).getNextStartedActivity()).setup().get();
    }
}
