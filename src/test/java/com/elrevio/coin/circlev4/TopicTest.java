/*
 * Covers three topic flows. In the first, a circle-page topic's stored record is made long and
 * nine-pictured, its link spans are checked, and it is opened, commented on and the comment
 * deleted. The second checks the signed-in member's own topics list. The third opens a details
 * screen for an id the server does not hold. Server records are edited and read directly through
 * standIn.server.records(), so the checks compare the UI with what the server holds. The headers
 * and comments helpers let counts ignore list header and footer views.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_MyPublic;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.adapter.TeacherSaidAdapter;
import com.elrevio.coin.circlev4.fragment.Fragment_TeacherSaid;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 5: a topic opened from its circle's page, with its comments; a member comments on it and
 * deletes her comment; a deleted topic closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aMemberOpensATopicFromTheCirclePageAndComments() {
        standIn.signIn(1);
        // the topic's head is taller than the screen: long text and nine pictures
        JsonObject tall = standIn.server.records().find("circleTopics", "id", "1");
        String words = tall.get("content").getAsString();
        // Two addresses go before the original words and seven short lines follow them. This makes
        // the head taller than the screen and lets the link replacement be checked.
        tall.addProperty("content", "见 http://a.example.com 和 http://b.example.com " + words
                + "\n一\n二\n三\n四\n五\n六\n七");
        StringBuilder pictures = new StringBuilder("http://media.example/topic/1.jpg");
        // Builds a comma-separated list of nine picture addresses: number 1 from the initial
        // value, then 2 through 9.
        for (int i = 2; i <= 9; i++) {
            pictures.append(",http://media.example/topic/").append(i).append(".jpg");
        }
        tall.addProperty("picture", pictures.toString());
        // Opens the named circle's page and switches its tab layout to tab 0, where
        // Fragment_TeacherSaid lists the topics.
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        CirclePages.tab(page, R.id.tablayout, 0);
        RecyclerView topics = CirclePages.fragment(page, Fragment_TeacherSaid.class).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> topics.getAdapter().getItemCount() == 2));
        TeacherSaidAdapter adapter = (TeacherSaidAdapter) topics.getAdapter();
        // The two topics may arrive in either order, so the edited topic with id 1 is located by
        // its id.
        int row = adapter.getItem(0).getId() == 1 ? 0 : 1;
        // each link in its text opens its own address
        TextView content = CirclePages.row(topics, row).findViewById(R.id.content);
        // isShown confirms the content view is visible even though the head is taller than the
        // screen.
        assertTrue(content.isShown());
        Spanned spanned = (Spanned) content.getText();
        // its words once, each address as its own link
        assertTrue(spanned.toString().startsWith("见 #网页链接 和 #网页链接" + words));
        // The first and last index of the leading word are equal only if the text was not inserted
        // twice.
        assertEquals(spanned.toString().indexOf("见"), spanned.toString().lastIndexOf("见"));
        List<String> opened = new ArrayList<>();
        // Only spans covering the link label are clicked. Each click starts an activity whose url
        // extra is collected in span order, so the expected list checks both the addresses and
        // their order.
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equals("#网页链接")) {
                link.onClick(content);
                opened.add(shadowOf(page).getNextStartedActivity().getStringExtra("url"));
            }
        }
        assertEquals(Arrays.asList("http://a.example.com", "http://b.example.com"), opened);
        StandIn.tap(CirclePages.row(topics, row));
        // Builds, as the given class, the activity the page recorded as started.
        TopicDatilsActivity screen = CirclePages.next(page, TopicDatilsActivity.class);

        ListView list = screen.findViewById(R.id.listview);
        // Two seeded comments are expected. The first one sits right after any headers, so its
        // adapter position is headers(list).
        assertTrue(StandIn.idleUntil(() -> comments(list) == 2));
        assertEquals("我们每周二下午集中评审。", ((ToPicEntity) list.getAdapter().getItem(headers(list))).getContent());
        // Lets further posted main-looper work run before the input is used.
        StandIn.idleFor(500);

        EditText text = screen.findViewById(R.id.tvcomment);
        // The field is tapped, then filled, then the send view comment_freament_end_right is
        // tapped.
        StandIn.tap(text);
        text.setText("周二评审，周四复盘。");
        StandIn.tap(screen.findViewById(R.id.comment_freament_end_right));
        assertTrue(StandIn.idleUntil(() -> comments(list) == 3));
        // The newest comment is the last stored record. uid 2 is the id expected for seeded user
        // index 1, and tid 1 ties the comment to the edited topic.
        List<JsonObject> stored = standIn.server.records().list("topicComments");
        JsonObject mine = stored.get(stored.size() - 1);
        assertEquals("周二评审，周四复盘。", mine.get("content").getAsString());
        assertEquals(2, mine.get("uid").getAsInt());
        assertEquals(1, mine.get("tid").getAsInt());
        // An emptied input field shows the send succeeded and the field was reset.
        assertEquals("", text.getText().toString());

        // the menu of her own comment offers to delete it
        int last = headers(list) + 2;
        // setSelection scrolls the row into view. getChildAt then needs the position relative to
        // the first visible row.
        list.setSelection(last);
        StandIn.idleFor(100);
        StandIn.tap(list.getChildAt(last - list.getFirstVisiblePosition()).findViewById(R.id.essence));
        // The essence view opens a dialog whose tv_delete removes the comment. Afterwards the
        // server must hold no record with the saved id.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertTrue(StandIn.idleUntil(() -> comments(list) == 2));
        assertEquals(null, standIn.server.records().find("topicComments", "id", mine.get("id").getAsString()));
    }

    @Test
    public void aMembersOwnTopicsFromTheMeTab() {
        standIn.signIn(1);
        Activity_MyPublic mine = CirclePages.fromMeTab("我的发布", Activity_MyPublic.class);
        ListView list = mine.findViewById(R.id.listview);
        // Counts the server's topics with uid 2, the signed-in member's, so the list must hold
        // exactly her topics.
        long hers = standIn.server.records().list("circleTopics").stream().filter(t -> t.get("uid").getAsInt() == 2).count();
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == hers));
        // the newest first
        List<JsonObject> topics = standIn.server.records().list("circleTopics");
        // The last stored topic must appear at row 0, so the list is in reverse storage order.
        assertEquals(topics.get(topics.size() - 1).get("content").getAsString(), ((ToPicEntity) list.getAdapter().getItem(0)).getContent());
        StandIn.tapItem(list, 0);
        assertEquals(TopicDatilsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeletedTopicSaysSoAndCloses() {
        standIn.signIn(1);
        // opened as a notice of a topic opens it (FragmentNotifyList); the topic is gone since
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDatilsActivity.class);
        // No topic has id 99, so the screen's load finds nothing.
        intent.putExtra("id", 99);
        intent.putExtra("circle_topic_type", 1);
        TopicDatilsActivity screen = Robolectric.buildActivity(TopicDatilsActivity.class, intent).setup().get();
        // The screen shows the deletion toast and finishes itself. isFinishing becomes true once
        // finish() has been called.
        assertTrue(StandIn.idleUntil(() -> "该话题已经删除".equals(StandIn.toast())));
        assertTrue(screen.isFinishing());
    }

    /**
     * Counts the header views around the list's adapter. It returns 0 when the adapter is not a
     * HeaderViewListAdapter, which includes when no adapter is set.
     */
    private static int headers(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
    }

    /**
     * Counts comment rows as the adapter count minus headers and footers, and returns 0 before an
     * adapter is set. For example, 5 rows with 1 header and 1 footer gives 3.
     */
    private static int comments(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - headers(list)
                - (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getFootersCount() : 0);
    }
}
