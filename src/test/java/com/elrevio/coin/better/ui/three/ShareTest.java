/*
 * Checks topic sharing against the test server in two ways. One goes through the circle chooser,
 * opened directly with a topic entity; the other starts at the topic page's share dialog and goes
 * through the chooser of friends and circles. Both tests read the topicShares records and compare
 * the chosen ids, the stored type, topic id 101 and, in the first test, the sharing user. The
 * topic helper builds the chooser's intent, and the row helper scrolls a list so that a row's
 * views exist before they are tapped.
 */
package com.elrevio.coin.better.ui.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a topic to the user's circles (share type 4), or from its page to friends and circles together. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTopicIsSharedToAChosenCircle() {
        JsonObject user = standIn.signIn(0);
        // nothing from the start opens this screen for a topic: opened directly
        Shared_ChooseCircleActivity activity = Robolectric.buildActivity(Shared_ChooseCircleActivity.class,
                topic(Shared_ChooseCircleActivity.class)).setup().get();
        GridView circles = activity.findViewById(R.id.nscgv_circle_member);
        // The grid holds three circles once the server has answered.
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() == 3));

        // nothing chosen: nothing is sent
        TextView sure = activity.findViewById(R.id.comment_freament_right);
        StandIn.tap(sure);
        // idleFor(300) gives any request time to land, so an empty topicShares shows that nothing
        // was sent.
        StandIn.idleFor(300);
        assertEquals(0, standIn.server.records().list("topicShares").size());

        // Choosing position 1 sets the confirm button to 确定(1).
        StandIn.tapItem(circles, 1);
        assertEquals("确定(1)", sure.getText().toString());
        // the chosen circle's logo carries the check mark, the others none
        assertTrue(circles.getChildAt(1).findViewById(R.id.chooseimg).isShown());
        assertFalse(circles.getChildAt(0).findViewById(R.id.chooseimg).isShown());
        StandIn.tap(sure);
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        assertEquals("分享成功", StandIn.toast());
        JsonObject share = standIn.server.records().list("topicShares").get(0);
        // The circle at position 1 is sent as cids 2. The stored type is 3, although the intent's
        // sharedtype is 4.
        assertEquals("2", share.get("cids").getAsString());
        assertEquals("3", share.get("type").getAsString());
        assertEquals("101", share.get("mid").getAsString());
        assertEquals(user.get("id").getAsString(), share.get("uid").getAsString());
    }

    @Test
    public void aTopicIsSharedToAFriendAndACircle() {
        standIn.signIn(0);
        // the topic page's 分享 opens the share dialog; its 懂行好友 opens the choice of friends and circles
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDatilsActivity.class)
                .putExtra("id", 101).putExtra("circle_topic_type", 1);
        TopicDatilsActivity topic = Robolectric.buildActivity(TopicDatilsActivity.class, open).setup().get();
        ListView comments = topic.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> comments.getAdapter() instanceof HeaderViewListAdapter
                && comments.getAdapter().getCount() > ((HeaderViewListAdapter) comments.getAdapter()).getHeadersCount()));
        // lin_four opens the share dialog, whose grid holds the share entries.
        StandIn.tap(topic.findViewById(R.id.lin_four));
        GridView entries = ShadowDialog.getLatestDialog().findViewById(R.id.sharedgrid);
        // Entry 3 is 懂行好友, and its share_qqcbtn view is the part that takes the tap.
        View friends = entries.getChildAt(3);
        assertEquals("懂行好友", ((TextView) friends.findViewById(R.id.sharedName)).getText().toString());
        StandIn.tap(friends.findViewById(R.id.share_qqcbtn));
        Intent choose = shadowOf(topic).getNextStartedActivity();
        // The share dialog starts the friend chooser with sharedtype 5.
        assertEquals(5, choose.getIntExtra("sharedtype", 0));
        Shared_ChooseFriendActivity activity = Robolectric.buildActivity(Shared_ChooseFriendActivity.class, choose).setup().get();
        // the friend 李娜, then the circles 1, 2 and 3
        assertTrue(StandIn.idleUntil(() -> activity.listview.getAdapter().getCount() == 4));
        // Tapping lmember on row 0 and then row 1 chooses one friend and one circle, so the button
        // counts two.
        StandIn.tap(row(activity.listview, 0).findViewById(R.id.lmember));
        StandIn.tap(row(activity.listview, 1).findViewById(R.id.lmember));
        assertEquals("确定(2)", activity.commentFreamentRight.getText().toString());
        // The row is fetched again after scrolling, so the check box read here belongs to row 0 as
        // currently shown.
        assertTrue(((CheckBox) row(activity.listview, 0).findViewById(R.id.checkBox)).isChecked());

        StandIn.tap(activity.commentFreamentRight);
        // The test waits on the stored record, because this screen's finishing is not checked.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("topicShares").size() == 1));
        JsonObject share = standIn.server.records().list("topicShares").get(0);
        // The friend is sent as fids 2 and the circle as cids 1, and the stored type is 2 here.
        assertEquals("2", share.get("fids").getAsString());
        assertEquals("1", share.get("cids").getAsString());
        assertEquals("2", share.get("type").getAsString());
        assertEquals("101", share.get("mid").getAsString());
        assertTrue(StandIn.idleUntil(() -> "分享成功".equals(StandIn.toast())));
    }

    /** The share screen with a topic (share type 4), as the share dialog (DialogBottomShared) opens it. */
    private static Intent topic(Class<?> screen) {
        // Only the topic id and the content are set. The id 101 comes back as the share's mid.
        BaseSharedEntity shared = new BaseSharedEntity();
        shared.setmId(101);
        shared.setContent("这周读完了《启示录》，产品经理必读。");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sharedtype", 4)
                .putExtra("sharedEntity", shared);
    }

    /** The row at position as the list shows it, after scrolling to it. */
    private static View row(ListView list, int position) {
        // Scrolls row position into the laid-out children and lets layout run before the child is
        // read, offset by the first visible position.
        list.setSelection(position);
        StandIn.idleFor(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
