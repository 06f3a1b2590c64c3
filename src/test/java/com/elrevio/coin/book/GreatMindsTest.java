/*
 * Robolectric tests of two screens reached through their entries on the daily listening screen,
 * built with DailyBookTest.daily and DailyBookTest.open, which sign in through the messages tab.
 * The great minds test opens the list, taps a row and builds the detail screen from the intent it
 * started. It checks the detail fields and the recommended books, then rebuilds the detail after
 * the server's bigShots are cleared. The good books test checks the first listed book and then the
 * empty view once the server's books are cleared.
 */
package com.elrevio.coin.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.book.activity.ActivityBigShot;
import com.elrevio.coin.book.activity.ActivityReadGoodBook;
import com.elrevio.coin.book.activity.ActivityShotBookDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Great minds recommending books, one great mind's page, and the must-read good books, each from
 * its entry on the daily listening screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GreatMindsTest {
    /**
     * A new StandIn for each test instance, as JUnit creates one instance per test.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aGreatMindOpensWithTheBooksItRecommends() {
        Intent entry = DailyBookTest.open(DailyBookTest.daily(standIn), R.id.ll_big_shot);
        ActivityBigShot activity = Robolectric.buildActivity(ActivityBigShot.class, entry).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The test waits for the laid-out children as well as the adapter count, so getChildAt(0)
        // exists when it is tapped.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2));
        StandIn.tap(list.getChildAt(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityShotBookDetail.class.getName(), opened.getComponent().getClassName());

        // The detail screen is built from the intent the row tap started, so it gets the great
        // mind chosen by that tap.
        ActivityShotBookDetail detail = Robolectric.buildActivity(ActivityShotBookDetail.class, opened).setup().get();
        ListView books = detail.findViewById(R.id.recommend_book_list);
        assertTrue(StandIn.idleUntil(() -> books.getAdapter().getCount() == 2));
        assertEquals("李开明", ((TextView) detail.findViewById(R.id.tv_circleName)).getText().toString());
        assertEquals("投资人", ((TextView) detail.findViewById(R.id.tv_postion)).getText().toString());
        // A new row view for the first recommended book, built through the adapter, independent of
        // what is on screen.
        View first = books.getAdapter().getView(0, null, books);
        assertEquals("原则", ((TextView) first.findViewById(R.id.tmbook_comment_booktitle)).getText().toString());
        assertEquals("推荐理由：教你建立自己的原则", ((TextView) first.findViewById(R.id.recommend_book_reason)).getText().toString());

        // a great mind taken off the server meanwhile is told of, not left blank
        standIn.server.records().list("bigShots").clear();
        // The same intent is reused after the records are cleared. The only outcome checked is the
        // toast read through StandIn.toast().
        Robolectric.buildActivity(ActivityShotBookDetail.class, opened).setup();
        assertTrue(StandIn.idleUntil(() -> "大咖不存在".equals(StandIn.toast())));
    }

    @Test
    public void goodBooksListTheMostListenedFirstAndShowEmptyWithoutBooks() {
        Intent entry = DailyBookTest.open(DailyBookTest.daily(standIn), R.id.ll_good_book);
        ActivityReadGoodBook activity = Robolectric.buildActivity(ActivityReadGoodBook.class, entry).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The test waits for the three books to load before reading the first row.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("人类简史", ((TextView) first.findViewById(R.id.tmbook_comment_booktitle)).getText().toString());

        standIn.server.records().list("books").clear();
        // A new screen from the same entry intent loads again, now with no books on the server.
        ActivityReadGoodBook empty = Robolectric.buildActivity(ActivityReadGoodBook.class, entry).setup().get();
        // The no-data view is checked only after loading ends, because the loading view is shown
        // until then.
        assertTrue(StandIn.idleUntil(() -> empty.findViewById(R.id.comment_loadingview).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.comment_nodata_linear).getVisibility());
    }
}
