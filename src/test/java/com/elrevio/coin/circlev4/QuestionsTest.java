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
import com.elrevio.coin.circlev4.activity.Activity_TextAnswer;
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

/** Job 6: the question centre lists a circle's questions; the owner answers one in text. */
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
}
