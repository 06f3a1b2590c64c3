/*
 * Walks the group pages starting from ActivityGroupLive. The first test loads the live list and
 * banner, taps a past live, and reuses the started Intent to build ActivityGroupDetail. It then
 * posts, answers and deletes comments, checking each change both in the adapter and in
 * standIn.server's records. The second test opens the detail page by typeid, follows a comment's
 * reply count to ActivityGroupComment, praises a reply and answers one. Rows are read through row,
 * which idles first so the RecyclerView has laid them out.
 */
package com.elrevio.coin.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.group.activity.ActivityGroupComment;
import com.elrevio.coin.group.activity.ActivityGroupDetail;
import com.elrevio.coin.group.activity.ActivityGroupLive;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 3, the group pages (opened by nothing outside group/, so the test opens the live page
 * itself): the live page with its banner and past lives, a live's page with its comments (post,
 * reply to a comment and to a reply, delete), and a comment's page (praise, reply to a reply).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPagesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aPastLiveOpensFromTheLivePageAndItsCommentsArePostedAnsweredAndDeleted() {
        standIn.signIn(0);
        ActivityGroupLive live = Robolectric.buildActivity(ActivityGroupLive.class).setup().get();
        RecyclerView lives = live.findViewById(R.id.circle_list);
        // The banner's first child is its ViewPager, whose adapter appears only once banner data
        // arrives; hence the null check inside the poll.
        ViewPager banner = (ViewPager) live.getBanner().getChildAt(0);
        assertTrue(StandIn.idleUntil(() -> lives.getAdapter().getItemCount() == 2
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 2));
        assertEquals("baiqun2019", text(live.findViewById(R.id.wechat_number)));
        // Position 1 of the live list is the past live titled 产品经理的一天, the one opened next.
        View first = row(lives, 1);
        assertEquals("产品经理的一天", text(first.findViewById(R.id.live_title)));
        StandIn.tap(first);
        Intent opened = shadowOf(live).getNextStartedActivity();

        ActivityController<ActivityGroupDetail> controller = Robolectric.buildActivity(ActivityGroupDetail.class, opened).setup();
        ActivityGroupDetail detail = controller.get();
        RecyclerView comments = detail.findViewById(R.id.comment_list);
        assertTrue(StandIn.idleUntil(() -> comments.getAdapter().getItemCount() == 2
                && "128人听过".equals(text(detail.findViewById(R.id.listen_number)))));
        // write_note opens the input; sending it empty gives a toast and posts nothing.
        StandIn.tap(detail.findViewById(R.id.write_note));
        StandIn.tap(detail.findViewById(R.id.send));
        assertEquals("暂无留言内容", StandIn.toast());
        send(detail, "什么时候讲评审？");
        // The new comment goes to the top: the count rises from 2 to 3, and row 0 holds the text
        // just sent.
        assertTrue(StandIn.idleUntil(() -> comments.getAdapter().getItemCount() == 3));
        JsonObject mine = last("groupComments");
        assertEquals(1, mine.get("uid").getAsInt());
        assertEquals(1, mine.get("liveId").getAsInt());
        assertEquals("什么时候讲评审？", text(row(comments, 0).findViewById(R.id.tv_business_eva_context)));

        // Tapping a comment's text makes the next send a reply to that comment; arguedId 0 then
        // marks a reply to the comment itself, not to another reply.
        StandIn.tap(row(comments, 1).findViewById(R.id.tv_business_eva_context));
        send(detail, "下期就讲。");
        // Replies are counted in the server records rather than on screen, and the new reply is
        // the last record.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("groupReplies").size() == 4));
        assertEquals(2, last("groupReplies").get("commentId").getAsInt());
        assertEquals(0, last("groupReplies").get("arguedId").getAsInt());
        // The answered comment now sits at index 1 after the new post and counts one reply.
        assertTrue(StandIn.idleUntil(() -> detail.getComments().get(1).getCommentNum() == 1));
        ListView preview = row(comments, 2).findViewById(R.id.no_scroll_list_reply);
        // Tapping the second line of a comment's reply preview makes that reply the target, and
        // the input hint names its author.
        StandIn.tapItem(preview, 1);
        assertEquals("回复：赵强", ((EditText) detail.findViewById(R.id.tvcomment)).getHint().toString());
        send(detail, "评审那期见。");
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("groupReplies").size() == 5));
        assertEquals(1, last("groupReplies").get("commentId").getAsInt());
        // Answering a reply stores the comment's id in commentId (1) and the answered reply's id
        // in arguedId (21).
        assertEquals(21, last("groupReplies").get("arguedId").getAsInt());

        // That comment, at index 2, counts four replies once the answer is in.
        assertTrue(StandIn.idleUntil(() -> detail.getComments().get(2).getCommentNum() == 4));
        // top_menu on the user's own comment at row 0 opens a dialog whose delete entry removes it
        // from both the list and the records.
        StandIn.tap(row(comments, 0).findViewById(R.id.top_menu));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertTrue(StandIn.idleUntil(() -> comments.getAdapter().getItemCount() == 2));
        assertNull(standIn.server.records().find("groupComments", "id", mine.get("id").getAsString()));
        controller.destroy();
    }

    @Test
    public void aCommentsPageIsPraisedAndAnswersAReply() {
        standIn.signIn(0);
        // Only typeid is given, and the page loads the same two comments as in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGroupDetail.class).putExtra("typeid", 1);
        ActivityController<ActivityGroupDetail> controller = Robolectric.buildActivity(ActivityGroupDetail.class, intent).setup();
        ActivityGroupDetail detail = controller.get();
        RecyclerView comments = detail.findViewById(R.id.comment_list);
        assertTrue(StandIn.idleUntil(() -> comments.getAdapter().getItemCount() == 2));
        TextView more = row(comments, 1).findViewById(R.id.reply_comment);
        // The reply count link reads 共3条回复> for the comment at position 1, and tapping it opens
        // that comment's page.
        assertEquals("共3条回复>", text(more));
        StandIn.tap(more);

        ActivityGroupComment page = Robolectric.buildActivity(ActivityGroupComment.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView replies = page.findViewById(R.id.listview);
        TextView title = page.findViewById(R.id.comment_freament_text);
        assertTrue(StandIn.idleUntil(() -> "3条回复".equals(text(title))));
        // Idling 50 ms lets the ListView lay out its children, so getChildAt(0) is not null.
        StandIn.idleFor(50);
        TextView praise = replies.getChildAt(0).findViewById(R.id.praise);
        assertEquals("1", text(praise));
        StandIn.tap(praise);
        // Praise raises the shown count from 1 to 2 and adds a record with the signed-in uid 1.
        assertTrue(StandIn.idleUntil(() -> "2".equals(text(praise))));
        assertEquals(1, last("groupCommentPraises").get("uid").getAsInt());

        StandIn.tap(page.findViewById(R.id.send));
        // Sending before a reply has been chosen as the target is refused with a toast.
        assertTrue(StandIn.idleUntil(() -> "暂无可评论内容".equals(StandIn.toast())));
        // Choosing the third reply makes it the target: the title count goes from 3 to 4, and the
        // record points to reply 21 with reviewersId 1.
        StandIn.tapItem(replies, 2);
        ((EditText) page.findViewById(R.id.tvcomment)).setText("同意。");
        StandIn.tap(page.findViewById(R.id.send));
        assertTrue(StandIn.idleUntil(() -> "4条回复".equals(text(title))));
        assertEquals(21, last("groupReplies").get("arguedId").getAsInt());
        assertEquals(1, last("groupReplies").get("reviewersId").getAsInt());
        controller.destroy();
    }

    private static void send(ActivityGroupDetail detail, String content) {
        ((EditText) detail.findViewById(R.id.tvcomment)).setText(content);
        StandIn.tap(detail.findViewById(R.id.send));
    }

    /**
     * Takes the last record listed for the area; an empty area throws IndexOutOfBoundsException.
     */
    private JsonObject last(String area) {
        List<JsonObject> records = standIn.server.records().list(area);
        return records.get(records.size() - 1);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the main
        // looper idles briefly first; a row that is still missing fails with a
        // NullPointerException.
        StandIn.idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
