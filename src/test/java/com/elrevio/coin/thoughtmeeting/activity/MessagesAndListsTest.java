/*
 * Tests three flows: leaving a message on an item, the column list with its category tabs, and the
 * content search. Each test builds the activity that the previous screen started, taking the
 * started intent from Robolectric's shadow, and then checks the screen and StandIn's server
 * records. The static helpers `comments` and `toast` come from `MeetingPageTest`, so the
 * header-free row count and the custom toast text are read the same way in both classes. The
 * private `search` helper types the words and sends the keyboard's enter key as a down and up
 * pair.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import static com.elrevio.coin.thoughtmeeting.activity.MeetingPageTest.comments;
import static com.elrevio.coin.thoughtmeeting.activity.MeetingPageTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.ActivityHomeSearchCircle;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A message left on an item reaches the stand-in and shows on the item's details; the column list
 * (干货区) pages by category; the content search, from the discovery tab's search field, finds
 * items by their words.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndListsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aMessageIsStoredAndShowsOnTheDetails() {
        // The signed-in user's `id` must match the `reviewersId` stored with the new message.
        JsonObject user = standIn.signIn(1);
        Activity_Messages messages = Robolectric.buildActivity(Activity_Messages.class,
                new Intent().putExtra("detailId", 1)).setup().get();
        // an empty message is not sent
        messages.editPublishEva.setText("   ");
        // Text made only of spaces counts as empty: the toast appears and `mindComments` keeps its
        // two records.
        StandIn.tap(messages.commentFreamentRight);
        assertEquals("留言内容不能为空！", toast());
        assertEquals(2, standIn.server.records().list("mindComments").size());

        messages.editPublishEva.setText("排优先级那段很实用");
        // Queued work is allowed to run after the text change and before the send tap.
        StandIn.idleFor(100);
        StandIn.tap(messages.commentFreamentRight);
        // A successful send finishes the activity with a result intent whose `success` extra is
        // "成功".
        assertTrue(StandIn.idleUntil(messages::isFinishing));
        assertEquals("提交成功！", toast());
        assertEquals("成功", shadowOf(messages).getResultIntent().getStringExtra("success"));
        // The new message is the third record (index 2), after the two already stored.
        JsonObject stored = standIn.server.records().list("mindComments").get(2);
        assertEquals("排优先级那段很实用", stored.get("content").getAsString());
        assertEquals(user.get("id").getAsInt(), stored.get("reviewersId").getAsInt());

        MindDetailEntity music = new MindDetailEntity();
        music.setId(1);
        music.setType(1);
        // The details screen takes the item as the serializable `music` extra, and only `id` and
        // `type` are set on it.
        Activity_MusicDetails details = Robolectric.buildActivity(Activity_MusicDetails.class,
                new Intent().putExtra("music", music)).setup().get();
        // Three messages are expected here: the two stored before plus the one just sent.
        assertTrue(StandIn.idleUntil(() -> comments(details.listview) == 3));
    }

    @Test
    public void theColumnListFiltersByCategoryAndOpensAColumn() {
        standIn.signIn(1);
        // the 更多 of the discovery tab's 自由交流
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(main.findViewById(R.id.tab_discovery));
        // The wait gives the discovery tab time to show and load before its "more" link is tapped.
        StandIn.idleFor(500);
        StandIn.tap(main.findViewById(R.id.more_speak_area));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(UpWorkplaceActivity.class.getName(), list.getComponent().getClassName());
        UpWorkplaceActivity columns = Robolectric.buildActivity(UpWorkplaceActivity.class, list).setup().get();
        // The list is opened with three category tabs and two columns, which matches the "已更新2条"
        // count checked below.
        assertTrue(StandIn.idleUntil(() -> columns.tablayout.getTabCount() == 3 && columns.listview.getAdapter().getCount() == 2));
        assertEquals("已更新2条", columns.tvNumber.getText().toString());

        // Child 0 of a `TabLayout` is the strip that holds the tab views, so child 2 of it is the
        // third tab.
        StandIn.tap(((ViewGroup) columns.tablayout.getChildAt(0)).getChildAt(2));
        assertTrue(StandIn.idleUntil(() -> columns.listview.getAdapter().getCount() == 1));
        StandIn.tapItem(columns.listview, 0);
        Intent opened = shadowOf(columns).getNextStartedActivity();
        assertEquals(MeetingDetailsActivityWeb.class.getName(), opened.getComponent().getClassName());
        // The single column left under that tab opens the column page with `mid` 2.
        assertEquals(2, opened.getIntExtra("mid", 0));
    }

    @Test
    public void theSearchFromTheDiscoveryTabFindsItemsByTheirWords() {
        standIn.signIn(0);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(main.findViewById(R.id.tab_discovery));
        StandIn.tap(main.findViewById(R.id.et_search_member));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityHomeSearchCircle.class.getName(), opened.getComponent().getClassName());
        ActivityHomeSearchCircle search = Robolectric.buildActivity(ActivityHomeSearchCircle.class, opened).setup().get();
        search("第", search);
        TabLayout tabs = search.findViewById(R.id.search_tab);
        StandIn.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        ListView found = search.findViewById(R.id.noScroll_1);
        // The results list is read after the third tab of the search tabs is selected; the search
        // for "第" gives three rows there.
        assertTrue(StandIn.idleUntil(() -> found.getAdapter().getCount() == 3));

        StandIn.tapItem(found, 1);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(Activity_MusicDetails.class.getName(), details.getComponent().getClassName());
        // The second row opens the music details with the item of id 2 as its `music` extra.
        assertEquals(2, ((MindDetailEntity) details.getSerializableExtra("music")).getId());

        // no item holds the words: the empty panel instead of the last results
        search("区块链", search);
        View empty = search.findViewById(R.id.search_content).findViewById(R.id.comment_nodata_linear);
        // `isShown` is true only when the panel and all its parents are visible, so this checks
        // that the empty state really shows.
        assertTrue(StandIn.idleUntil(() -> empty.isShown()));
        assertEquals(View.GONE, found.getVisibility());
    }

    /** Types the words into the search field and presses the keyboard's search key. */
    private static void search(String words, ActivityHomeSearchCircle screen) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(words);
        // Both halves of the enter key are sent, so a listener that reacts to either the down or
        // the up action fires.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
