/*
 * Walks the report path for a reply. Activity_CommentBack for comment 101 lists a header and two
 * replies, and a reply row's menu opens Activity_Report. There a reason with sub-reasons opens
 * Activity_Behavior, while a plain one opens Activity_ReportContent with the chosen reasonType.
 * The form refuses an empty description and sends a filled one, which must produce exactly one
 * complaints record on the StandIn server. row() scrolls a ListView to a position and returns the
 * child view that shows it.
 */
package com.elrevio.coin.better.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reporting a reply from its row menu: the reasons, the conduct rules under a reason, and the report itself. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aReportedReplyReachesTheStandIn() {
        // The signed-in user's record is kept to check the complaint's uid.
        JsonObject user = standIn.signIn(0);
        // the replies to comment 101, as the topic page's 共2条回复> opens them (CommentBackTest)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CommentBack.class).putExtra("id", 101);
        Activity_CommentBack replies = Robolectric.buildActivity(Activity_CommentBack.class, intent).setup().get();
        ListView list = replies.findViewById(R.id.listview);
        // One header row plus the two replies to comment 101.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + 2));
        StandIn.tap(row(list, 1).findViewById(R.id.open));
        // The row menu is shown through TBWindownUtils.tbWindownUtils; its first item opens the
        // report screen.
        StandIn.tap(TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item1));
        Intent open = shadowOf(replies).getNextStartedActivity();
        assertEquals(Activity_Report.class.getName(), open.getComponent().getClassName());
        Activity_Report report = Robolectric.buildActivity(Activity_Report.class, open).setup().get();
        ListView reasons = report.findViewById(R.id.listView);
        // the four reasons show under the header as soon as they arrive
        assertTrue(StandIn.idleUntil(() -> reasons.getChildCount() == 1 + 4));
        // Position 2 is the second reason, since position 0 is the header.
        assertEquals("诱导行为", ((TextView) row(reasons, 2).findViewById(R.id.t1)).getText().toString());

        // a reason with sub-reasons opens the rules under it, any other the report form
        StandIn.tapItem(reasons, 2);
        Intent rules = shadowOf(report).getNextStartedActivity();
        // That reason has sub-reasons, so it opens the conduct rules screen instead of the form.
        assertEquals(Activity_Behavior.class.getName(), rules.getComponent().getClassName());
        Activity_Behavior behavior = Robolectric.buildActivity(Activity_Behavior.class, rules).setup().get();
        // The loading view is hidden once the rules arrive, and no toast means the request did not
        // fail.
        assertTrue(StandIn.idleUntil(() -> behavior.findViewById(R.id.comment_loadingview).getVisibility() == View.GONE));
        assertNull(StandIn.toast());
        assertEquals("诱导行为", ((TextView) behavior.findViewById(R.id.comment_freament_text)).getText().toString());
        ListView conduct = behavior.findViewById(R.id.listView);
        // A header plus three conduct rules.
        assertEquals(1 + 3, conduct.getAdapter().getCount());
        StandIn.tapItem(conduct, 1);
        // The first rule passes reasonType 21 to the screen it opens.
        assertEquals(21, shadowOf(behavior).getNextStartedActivity().getIntExtra("reasonType", 0));

        StandIn.tapItem(reasons, 1);
        Intent form = shadowOf(report).getNextStartedActivity();
        // Reason 1 has no sub-reasons and goes straight to the form, carrying reasonType 1.
        assertEquals(1, form.getIntExtra("reasonType", 0));
        Activity_ReportContent content = Robolectric.buildActivity(Activity_ReportContent.class, form).setup().get();
        // The form shows the text of the reply being reported.
        assertEquals("周末一起交流。", ((TextView) content.findViewById(R.id.tvContent)).getText().toString());

        StandIn.tap(content.findViewById(R.id.publish_submit));
        // idleFor(0) runs the pending tasks so the toast is up.
        StandIn.idleFor(0);
        assertEquals("请输入举报内容", StandIn.toast());

        ((EditText) content.findViewById(R.id.etContent)).setText("回复里有广告链接");
        StandIn.tap(content.findViewById(R.id.publish_submit));
        // Waits for the server to store the complaint first, then for the toast; the second wait's
        // result is ignored because the next line asserts it.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("complaints").size() == 1));
        StandIn.idleUntil(() -> "举报成功！".equals(StandIn.toast()));
        assertEquals("举报成功！", StandIn.toast());
        JsonObject complaint = standIn.server.records().list("complaints").get(0);
        // The fields arrive as strings; mid 103 is the reported reply and type 2 is what a reply
        // report sends.
        assertEquals("1", complaint.get("reasonType").getAsString());
        assertEquals("103", complaint.get("mid").getAsString());
        assertEquals("2", complaint.get("type").getAsString());
        assertEquals(user.get("id").getAsString(), complaint.get("uid").getAsString());
        assertEquals("回复里有广告链接", complaint.get("description").getAsString());

        StandIn.tap(report.findViewById(R.id.comment_freament_back));
        // The back control finishes the reasons screen.
        assertTrue(report.isFinishing());
    }

    /** The row at position as the list shows it, after scrolling to it. */
    private static View row(ListView list, int position) {
        // ListView creates child views only for visible rows, so this scrolls the row into view
        // first.
        list.setSelection(position);
        StandIn.idleFor(0);
        // Child indexes start at the first visible row, so the position is shifted by it.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
