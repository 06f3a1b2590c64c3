package com.elrevio.coin.better.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting a comment: the reasons, the conduct rules under a reason, and the report itself. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aReportedCommentReachesTheStandIn() {
        JsonObject user = standIn.signIn(0);
        JsonObject comment = standIn.server.records().find("topicComments", "id", "101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Report.class)
                .putExtra("toPic", new Gson().fromJson(comment, ToPicEntity.class)).putExtra("type", 2);
        Activity_Report report = Robolectric.buildActivity(Activity_Report.class, intent).setup().get();
        ListView reasons = report.findViewById(R.id.listView);
        assertTrue(StandIn.idleUntil(() -> reasons.getAdapter().getCount() == 1 + 4));

        // a reason with sub-reasons opens the rules under it, any other the report form
        click(reasons, 2);
        Intent rules = shadowOf(report).getNextStartedActivity();
        assertEquals(Activity_Behavior.class.getName(), rules.getComponent().getClassName());
        Activity_Behavior behavior = Robolectric.buildActivity(Activity_Behavior.class, rules).setup().get();
        assertEquals("诱导行为", ((TextView) behavior.findViewById(R.id.comment_freament_text)).getText().toString());
        assertEquals(1 + 3, ((ListView) behavior.findViewById(R.id.listView)).getAdapter().getCount());

        click(reasons, 1);
        Intent form = shadowOf(report).getNextStartedActivity();
        assertEquals(1, form.getIntExtra("reasonType", 0));
        Activity_ReportContent content = Robolectric.buildActivity(Activity_ReportContent.class, form).setup().get();
        assertEquals(comment.get("content").getAsString(),
                ((TextView) content.findViewById(R.id.tvContent)).getText().toString());

        content.findViewById(R.id.publish_submit).performClick();
        StandIn.idleFor(0);
        assertEquals("请输入举报内容", toast());

        ((EditText) content.findViewById(R.id.etContent)).setText("评论里有广告链接");
        content.findViewById(R.id.publish_submit).performClick();
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("complaints").size() == 1));
        StandIn.idleUntil(() -> "举报成功！".equals(toast()));
        assertEquals("举报成功！", toast());
        JsonObject complaint = standIn.server.records().list("complaints").get(0);
        assertEquals("1", complaint.get("reasonType").getAsString());
        assertEquals("101", complaint.get("mid").getAsString());
        assertEquals("2", complaint.get("type").getAsString());
        assertEquals(user.get("id").getAsString(), complaint.get("uid").getAsString());
        assertEquals("评论里有广告链接", complaint.get("description").getAsString());
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
