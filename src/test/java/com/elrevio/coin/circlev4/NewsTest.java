/*
 * Checks the news detail screen for a reader. The article text is lengthened so the comment list
 * sits below the fold, and the screen is built with the typeid extra of news item 1. The reader
 * praises the first comment, is refused a blank comment, then posts one that lands in the
 * newsComments records with the reader's and item's ids. The reader then collects the item. A new
 * screen on the same intent shows three comments instead of two.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.ActivityNewsDetail;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 9: a news item with its comments; the reader praises a comment, comments on it and collects it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aReaderCommentsOnANewsItemAndCollectsIt() {
        standIn.signIn(1);
        // the article is taller than the screen: its comments are reached by scrolling
        JsonObject news = standIn.server.records().find("news", "id", "1");
        // The stored article is replaced by 40 copies of itself joined by newlines, changing the
        // record before the screen loads it.
        news.addProperty("articleContent", String.join("\n", java.util.Collections.nCopies(40, news.get("articleContent").getAsString())));
        // nothing opens the news screens: opened with the extras a news row gives
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewsDetail.class);
        // typeid selects the news record, here id 1, which has two comments.
        intent.putExtra("typeid", 1);
        ActivityNewsDetail screen = Robolectric.buildActivity(ActivityNewsDetail.class, intent).setup().get();
        ListView comments = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> comments.getAdapter().getCount() == 2));
        assertEquals("产品经理的一周", ((TextView) screen.findViewById(R.id.tv_news_title)).getText().toString());

        // getChildAt(0) is the first laid-out row, the first comment; its praise icon adds one
        // record for the reader, uid 2.
        StandIn.tap(comments.getChildAt(0).findViewById(R.id.coment_im2g));
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("newsCommentPraises").size() == 1));
        assertEquals(2, standIn.server.records().list("newsCommentPraises").get(0).get("uid").getAsInt());

        EditText text = screen.findViewById(R.id.et_comment_content);
        // A blank-only text counts as empty and gives the toast without a request.
        text.requestFocus();
        text.setText("  ");
        StandIn.tap(screen.findViewById(R.id.send));
        assertEquals("请您添加评论内容", StandIn.toast());

        // The wait keeps the refused tap and the posting tap apart, so the records are checked
        // against the second one only.
        StandIn.idleFor(100);
        text.setText("周五复盘我们也在做。");
        StandIn.tap(screen.findViewById(R.id.send));
        // The list is fetched once and polled for growth from four to five, so the check relies on
        // the records adding to that same list.
        List<JsonObject> stored = standIn.server.records().list("newsComments");
        assertTrue(StandIn.idleUntil(() -> stored.size() == 5));
        // The newest record is the last one; it must carry the reader as reviewersId and the item
        // as informationId.
        JsonObject mine = stored.get(stored.size() - 1);
        assertEquals("周五复盘我们也在做。", mine.get("content").getAsString());
        assertEquals(2, mine.get("reviewersId").getAsInt());
        assertEquals(1, mine.get("informationId").getAsInt());

        StandIn.tap(screen.findViewById(R.id.rl_collection));
        // The test matches on both ids instead of the list's size or order, so the check holds
        // whatever other collects are stored.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("newsCollects").stream()
                .anyMatch(c -> c.get("uid").getAsInt() == 2 && c.get("informationId").getAsInt() == 1)));

        // opened again, the item shows the new comment
        ActivityNewsDetail again = Robolectric.buildActivity(ActivityNewsDetail.class, intent).setup().get();
        ListView shown = again.findViewById(R.id.listview);
        // Two comments plus the new one make three.
        assertTrue(StandIn.idleUntil(() -> shown.getAdapter().getCount() == 3));
    }
}
