package com.elrevio.coin.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.book.activity.ActivityBigShot;
import com.elrevio.coin.book.activity.ActivityDailyBook;
import com.elrevio.coin.book.activity.ActivityDailyNewBook;
import com.elrevio.coin.book.activity.ActivityReadGoodBook;
import com.elrevio.coin.commonpart.widget.TagCloudLayout;
import com.elrevio.coin.tmbook.view.activity.BookCategoryActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily listening screen, opened from its notice on the messages tab, its sections from the
 * stand-in's books and its entries; the daily recommended list.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyBookTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void dailyListeningOpensFromItsNoticeShowsTheSectionsAndItsEntries() {
        // Reached through the notice, so the screen gets the extras the app itself passes.
        ActivityDailyBook activity = daily(standIn);
        RecyclerView daily = activity.findViewById(R.id.tmbook_head_daily_noListview);
        RecyclerView love = activity.findViewById(R.id.tmbook_head_lovegridview);
        RecyclerView shots = activity.findViewById(R.id.tmbook_head_shot);
        RecyclerView good = activity.findViewById(R.id.tmbook_head_top_noListview);
        TagCloudLayout hot = activity.findViewById(R.id.hot_tag);
        // The five sections fill asynchronously; all are awaited together.
        assertTrue(StandIn.idleUntil(() -> daily.getAdapter().getItemCount() == 2
                && love.getAdapter().getItemCount() == 3 && shots.getAdapter().getItemCount() == 2
                && good.getAdapter().getItemCount() == 3 && hot.getChildCount() == 2));
        assertEquals("每日听书", ((TextView) activity.findViewById(R.id.comment_freament_text)).getText().toString());
        // Give the tag cloud time to lay out before its height is measured.
        StandIn.idleFor(100);
        assertTrue(hot.getHeight() > 0);
        // the must-read books stand side by side in their sideways list
        assertEquals(3, good.getChildCount());
        // a book leaves the server; a finger pulls the page down from its top and lets go: the
        // must-read row holds the two left, each once
        standIn.server.records().list("books").remove(0);
        // With one book gone from the server, a pull-down reload must replace the row's items
        // rather than add to them.
        StandIn.pullDown(activity.findViewById(R.id.refreshlayout));
        assertTrue(StandIn.idleUntil(() -> good.getAdapter().getItemCount() == 2));

        // Both entries lead to the same screen, as do the two great-mind entries below.
        assertEquals(ActivityDailyNewBook.class.getName(), open(activity, R.id.ll_daily_new_book).getComponent().getClassName());
        assertEquals(ActivityDailyNewBook.class.getName(), open(activity, R.id.ll_daily_book).getComponent().getClassName());
        assertEquals(ActivityBigShot.class.getName(), open(activity, R.id.list_big_shot).getComponent().getClassName());
        assertEquals(ActivityBigShot.class.getName(), open(activity, R.id.ll_big_shot).getComponent().getClassName());
        assertEquals(ActivityReadGoodBook.class.getName(), open(activity, R.id.ll_good_book).getComponent().getClassName());
        assertEquals(TMDraftListActivity.class.getName(), open(activity, R.id.theme_list).getComponent().getClassName());
        assertEquals(BookCategoryActivity.class.getName(), open(activity, R.id.catogry_list).getComponent().getClassName());
    }

    @Test
    public void dailyRecommendedListsTheNewestFirstAndShowsEmptyWithoutBooks() {
        // This intent is reused below, so the empty run opens the screen with exactly the same
        // extras.
        Intent entry = open(daily(standIn), R.id.ll_daily_new_book);
        ActivityDailyNewBook activity = Robolectric.buildActivity(ActivityDailyNewBook.class, entry).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        View first = list.getAdapter().getView(0, null, list);
        // Newest first: 穷查理宝典 heads the list.
        assertEquals("穷查理宝典", ((TextView) first.findViewById(R.id.tmbook_comment_booktitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_nodata_linear).getVisibility());

        // With no books at all, a new screen shows the empty view and hides the list.
        standIn.server.records().list("books").clear();
        ActivityDailyNewBook empty = Robolectric.buildActivity(ActivityDailyNewBook.class, entry).setup().get();
        assertTrue(StandIn.idleUntil(() -> empty.findViewById(R.id.comment_nodata_linear).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, empty.findViewById(R.id.listview).getVisibility());
    }

    /**
     * The way in from the start: 李娜 (the seeded user with the notices 218 and 213) opens the
     * messages tab and taps the notice of msgType 218, which opens the daily listening screen.
     */
    public static ActivityDailyBook daily(StandIn standIn) {
        return Robolectric.buildActivity(ActivityDailyBook.class, notice(standIn, "每日听书")).setup().get();
    }

    /** Taps 李娜's notice titled title on the messages tab and returns the screen it starts. */
    public static Intent notice(StandIn standIn, String title) {
        standIn.signIn(1);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        // Opens the messages tab, then its notices.
        StandIn.tap(main.findViewById(R.id.tab_msg));
        StandIn.tap(main.findViewById(R.id.msg_kind_notice));
        // showing them marks them read, after which the list is loaded again
        StandIn.idleFor(500);
        // Wait for the rows of the reloaded list before searching them.
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.container) != null
                && ((ViewGroup) main.findViewById(R.id.container)).getChildCount() > 0));
        ViewGroup rows = main.findViewById(R.id.container);
        // Rows are matched on the title in tv_username; the tap goes on tv_content.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_username)).getText().toString())) {
                StandIn.tap(rows.getChildAt(i).findViewById(R.id.tv_content));
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // Fails with the title when no row carries it.
        throw new AssertionError("no notice " + title);
    }

    /** Taps the entry id of a screen and returns the screen it starts. */
    public static Intent open(Activity activity, int id) {
        // Returns the intent started by the tap; Robolectric gives null when the tap started
        // nothing.
        StandIn.tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }
}
