/*
 * Drives the circle page's tabs and the screens next to them under Robolectric, checking both what
 * each screen shows and what the StandIn server's records hold afterwards. Each test signs in by
 * index, opens a screen through CirclePages or Robolectric, then polls with StandIn.idleUntil
 * because replies arrive asynchronously; its boolean is asserted, so a condition that never holds
 * fails the test. Records written by a tap (praises, topics) are read back from
 * standIn.server.records() to prove the request carried the right fields. The square test hosts
 * Fragment_Square in a bare FragmentActivity, since no screen shows it.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_PublishTopic;
import com.elrevio.coin.better.ui.four.MyCollectActivity;
import com.elrevio.coin.circlev4.activity.ActivityCircleAnnouncement;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.adapter.TeacherSaidAdapter;
import com.elrevio.coin.circlev4.fragment.Fragment_Share;
import com.elrevio.coin.circlev4.fragment.Fragment_Square;
import com.elrevio.coin.circlev4.fragment.Fragment_TeacherSaid;
import com.elrevio.coin.circlev4.fragment.Fragment_activity;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 2, the other tabs of a circle: teachers' words and shares on its page, where a member's new
 * topic shows, the owner tops a topic and a member deletes her share, its announcements, the square of essence topics (a fragment no screen shows:
 * hosted here), where one keeps a topic, and the kept topics.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTabsTest {
    /**
     * JUnit builds a new test instance, and so a new StandIn, for each test method; sign-in and
     * the server are reached through this field.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theTeachersWordsTheSharesAndAMembersNewShare() {
        // Signs in as index 1; the praise record below is expected to carry uid 2, so the sign-in
        // index and the server's uid differ by one.
        standIn.signIn(1);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        // Tab 0 is selected before the fragment is looked up, and the fragment's view is read
        // right after.
        CirclePages.tab(page, R.id.tablayout, 0);
        RecyclerView teachers = CirclePages.fragment(page, Fragment_TeacherSaid.class).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> teachers.getAdapter().getItemCount() == 2));
        assertEquals("王明", text(CirclePages.row(teachers, 0), R.id.userName));
        // a row's praise shows its count; the member praises the topic
        StandIn.tap(CirclePages.row(teachers, 0).findViewById(R.id.fabulous));
        // The count is read from the praise view's own text, so the tap must rewrite that row to
        // "1" once the reply comes back.
        assertTrue(StandIn.idleUntil(() -> "1".equals(text(CirclePages.row(teachers, 0), R.id.fabulous))));
        // The first commentPraises record is taken as the one this tap made; type 1 and uid 2 are
        // the values the request must carry for this member.
        JsonObject praise = standIn.server.records().list("commentPraises").get(0);
        assertEquals(1, praise.get("type").getAsInt());
        assertEquals(2, praise.get("uid").getAsInt());

        // Tab 3 holds Fragment_Share.
        CirclePages.tab(page, R.id.tablayout, 3);
        RecyclerView shares = CirclePages.fragment(page, Fragment_Share.class).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> shares.getAdapter().getItemCount() == 2));
        assertEquals("李娜", text(CirclePages.row(shares, 0), R.id.userName));

        // the member writes a topic from the page's button; back on the page, the shares show it
        StandIn.tap(page.findViewById(R.id.fl_edit_circle));
        // The composer is started for a result, so the page's result handling is what refreshes
        // the shares; the test replays it by building Activity_PublishTopic from the same intent
        // and handing its result back at the next step.
        Intent write = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity_PublishTopic composer = Robolectric.buildActivity(Activity_PublishTopic.class, write).setup().get();
        ((EditText) composer.findViewById(R.id.huati)).setText("这周的评审记录");
        StandIn.tap(composer.findViewById(R.id.publish));
        // Waiting for isFinishing means the composer has set its result intent before that intent
        // is passed to the page.
        assertTrue(StandIn.idleUntil(composer::isFinishing));
        shadowOf(page).receiveResult(write, Activity.RESULT_OK, shadowOf(composer).getResultIntent());
        // Shares grow from 2 to 3 while the teachers' list stays at 2: a member's topic lands only
        // among the shares.
        assertTrue(StandIn.idleUntil(() -> shares.getAdapter().getItemCount() == 3));
        assertEquals(2, teachers.getAdapter().getItemCount());
        // The newest stored topic is the last element of circleTopics.
        List<JsonObject> stored = standIn.server.records().list("circleTopics");
        assertEquals("这周的评审记录", stored.get(stored.size() - 1).get("content").getAsString());
    }

    @Test
    public void theOwnerTopsATopicAndAMemberDeletesHerShare() {
        // Index 0 is the circle's owner, the user for whom the row menu offers topping.
        standIn.signIn(0);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        CirclePages.tab(page, R.id.tablayout, 0);
        RecyclerView teachers = CirclePages.fragment(page, Fragment_TeacherSaid.class).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> teachers.getAdapter().getItemCount() == 2));
        // Keeps the second row's id so the topping can be checked both in the stored record and in
        // the list order, where that topic must move to position 0.
        int last = ((TeacherSaidAdapter) teachers.getAdapter()).getItem(1).getId();
        StandIn.tap(CirclePages.row(teachers, 1).findViewById(R.id.essence));
        // The latest dialog is the row menu opened by the essence tap; tv_top is its topping
        // option.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_top));
        assertTrue(StandIn.idleUntil(() -> "置顶成功".equals(StandIn.toast())));
        assertEquals(1, standIn.server.records().find("circleTopics", "id", String.valueOf(last)).get("isTop").getAsInt());
        assertTrue(StandIn.idleUntil(() -> ((TeacherSaidAdapter) teachers.getAdapter()).getItem(0).getId() == last));

        // Signs in again within the same test and builds a fresh page, so the shares load for this
        // member rather than the owner.
        standIn.signIn(1);
        Activity_CircleDetail hers = CirclePages.circlePage("产品经理成长圈");
        CirclePages.tab(hers, R.id.tablayout, 3);
        RecyclerView shares = CirclePages.fragment(hers, Fragment_Share.class).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> shares.getAdapter().getItemCount() == 2));
        // The shares list uses the same TeacherSaidAdapter type as the teachers' list, so getItem
        // gives the topic id directly.
        int share = ((TeacherSaidAdapter) shares.getAdapter()).getItem(0).getId();
        StandIn.tap(CirclePages.row(shares, 0).findViewById(R.id.essence));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertTrue(StandIn.idleUntil(() -> shares.getAdapter().getItemCount() == 1));
        // After deletion the topic is gone from the server's records as well as from the list.
        assertEquals(null, standIn.server.records().find("circleTopics", "id", String.valueOf(share)));
    }

    @Test
    public void theAnnouncementsOfACircleForItsOwner() {
        standIn.signIn(0);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        // The tv_circle_talk menu entry is what starts the announcements screen.
        CirclePages.menu(page, R.id.tv_circle_talk);
        ActivityCircleAnnouncement screen = CirclePages.next(page, ActivityCircleAnnouncement.class);
        RecyclerView list = screen.findViewById(R.id.listview);

        // The adapter is null until the first reply is bound, so it is checked before its count.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // a pull at the end asks for the next page, which holds none: the two stay two
        StandIn.pullUp(screen.findViewById(R.id.refreslayout));
        // A fixed pause rather than idleUntil, because the expected outcome is that nothing
        // changes.
        StandIn.idleFor(300);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("圈子公告", ((TextView) screen.findViewById(R.id.comment_freament_text)).getText().toString());
        // The new_build button is visible for the owner signed in at index 0.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_build).getVisibility());
        StandIn.tap(screen.findViewById(R.id.new_build));
        // Only checks that tapping new_build starts some activity, not which one.
        assertTrue(StandIn.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
    }

    @Test
    public void theSquareAndTheKeptTopics() {
        standIn.signIn(1);
        // A plain FragmentActivity is enough to host the fragment; commitNow makes its view
        // available on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_Square square = new Fragment_Square();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        ListView topics = square.getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2));
        assertEquals("这周读完了《启示录》，产品经理必读。", ((ToPicEntity) topics.getAdapter().getItem(0)).getContent());
        // setSelection scrolls so row 1 is laid out; the pauses let layout run before its child is
        // read.
        StandIn.idleFor(200);
        topics.setSelection(1);
        StandIn.idleFor(100);
        // ListView children are only the visible rows, so row 1's child index is 1 minus the first
        // visible position: with first visible 1, row 1 is child 0.
        StandIn.tap(topics.getChildAt(1 - topics.getFirstVisiblePosition()).findViewById(R.id.open));
        // The row's open button fills the static TBWindownUtils.tbWindownUtils popup; menu_item4
        // is the option this test uses to keep the topic.
        StandIn.tap(TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item4));
        assertTrue(StandIn.idleUntil(() -> "话题操作成功".equals(StandIn.toast())));

        MyCollectActivity collections = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(2);
        ListView kept = CirclePages.fragment(collections, Fragment_activity.class).getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> kept.getAdapter() != null && kept.getAdapter().getCount() == 2));
        // The kept topic at position 0 has id 1.
        assertEquals(1, ((ToPicEntity) kept.getAdapter().getItem(0)).getId());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
