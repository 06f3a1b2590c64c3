/*
 * Opens the notice, group-notice and reward-message screens directly with Robolectric, passing the
 * extras that choose what each lists, and checks their rows against the StandIn server's seeded
 * data. ListView rows are read through row(), which scrolls the wanted position into view before
 * looking up its child. mContainer rows are read by child index. Accepting a friend request is
 * followed to the server's friends and friendApplies records and back to the refreshed row status.
 */
package com.elrevio.coin.better.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friend requests among the notices, the group notices and the reward messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void anAcceptedFriendRequestMakesFriends() {
        standIn.signIn(0);
        // The titile extra selects the friend-request list and comes back as the screen's title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Notice.class).putExtra("titile", "好友请求");
        Activity_Notice activity = Robolectric.buildActivity(Activity_Notice.class, intent).setup().get();
        // Two requests are seeded, so the wait ends once both rows are in the adapter.
        assertTrue(StandIn.idleUntil(() -> activity.listview.getAdapter().getCount() == 2));
        assertEquals("好友请求", activity.commentFreamentText.getText().toString());

        // newest first: the user's own request to 陈静 (no buttons), then 赵强's request to the user
        View sent = row(activity.listview, 0);
        assertEquals("您请求陈静为好友", ((TextView) sent.findViewById(R.id.title)).getText().toString());
        assertEquals("申请中", ((TextView) sent.findViewById(R.id.statustxt)).getText().toString());
        // The user's own outgoing request shows only its pending status: both buttons are hidden.
        assertFalse(sent.findViewById(R.id.surebtn).isShown());
        assertFalse(sent.findViewById(R.id.cancel).isShown());
        View got = row(activity.listview, 1);
        assertEquals("好友请求：赵强", ((TextView) got.findViewById(R.id.title)).getText().toString());

        // surebtn on the incoming request accepts it.
        StandIn.tap(got.findViewById(R.id.surebtn));
        // friends grows from the one seeded link to two. The new link at index 1 has uid 21, the
        // requester.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("friends").size() == 2));
        assertEquals("21", standIn.server.records().list("friends").get(1).get("uid").getAsString());
        // Application id 1 moves to status 2 once accepted.
        assertEquals(2, standIn.server.records().find("friendApplies", "id", "1").get("status").getAsInt());
        // The row is looked up again on each poll because the refreshed adapter can rebind or
        // replace the row views.
        assertTrue(StandIn.idleUntil(() -> "已同意".equals(((TextView) row(activity.listview, 1).findViewById(R.id.statustxt)).getText().toString())));
        View answered = row(activity.listview, 1);
        assertFalse(answered.findViewById(R.id.cancel).isShown());
    }

    @Test
    public void groupNoticesAndRewardMessagesOpenWhatTheyAreAbout() {
        standIn.signIn(0);
        // type 2 selects the group notices, of which two are seeded.
        Intent notices = new Intent(RuntimeEnvironment.getApplication(), Activity_GroupNoticeV4.class).putExtra("type", 2);
        Activity_GroupNoticeV4 group = Robolectric.buildActivity(Activity_GroupNoticeV4.class, notices).setup().get();
        assertTrue(StandIn.idleUntil(() -> group.mContainer.getChildCount() == 2));
        View topic = group.mContainer.getChildAt(0);
        assertEquals("话题被评论", ((TextView) topic.findViewById(R.id.tv_username)).getText().toString());
        StandIn.tap(topic.findViewById(R.id.ll_parent));
        // Each getNextStartedActivity pops one intent, so every tap's launch is checked in the
        // order it happened.
        Intent commented = shadowOf(group).getNextStartedActivity();
        assertEquals(TopicDatilsActivity.class.getName(), commented.getComponent().getClassName());
        // The commented-topic notice opens topic 101; the next one opens circle 1.
        assertEquals(101, commented.getIntExtra("id", 0));
        StandIn.tap(group.mContainer.getChildAt(1).findViewById(R.id.ll_parent));
        Intent circle = shadowOf(group).getNextStartedActivity();
        assertEquals(Activity_CircleDetail.class.getName(), circle.getComponent().getClassName());
        assertEquals(1, circle.getIntExtra("id", 0));

        // type 3 lists reward messages. Their rows are read as laid-out children, not adapter
        // items.
        Intent rewards = new Intent(RuntimeEnvironment.getApplication(), Activity_Message_Reward.class).putExtra("type", 3);
        Activity_Message_Reward reward = Robolectric.buildActivity(Activity_Message_Reward.class, rewards).setup().get();
        assertTrue(StandIn.idleUntil(() -> reward.listview.getChildCount() == 2));
        View answer = reward.listview.getChildAt(0);
        assertEquals("赵强打赏了您的回答 5.00元", ((TextView) answer.findViewById(R.id.content)).getText().toString());
        assertEquals("先读《启示录》，再读《用户故事地图》。", ((TextView) answer.findViewById(R.id.comment_content)).getText().toString());
        // Tapping the row view itself opens the answer the reward was for.
        StandIn.tap(answer);
        assertEquals(Activity_AnswerQuestions.class.getName(),
                shadowOf(reward).getNextStartedActivity().getComponent().getClassName());

        // a list with nothing in it shows the empty panel
        Intent none = new Intent(RuntimeEnvironment.getApplication(), Activity_Message_Reward.class).putExtra("type", 9);
        Activity_Message_Reward empty = Robolectric.buildActivity(Activity_Message_Reward.class, none).setup().get();
        // The loading view going GONE marks the end of the load; after that the no-data panel
        // shows and no rows exist.
        assertTrue(StandIn.idleUntil(() -> empty.commentLoadingview.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, empty.commentNodataLinear.getVisibility());
        assertEquals(0, empty.listview.getChildCount());
    }

    /** The row at position as the list shows it, after scrolling to it. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        StandIn.idleFor(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
