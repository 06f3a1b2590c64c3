/*
 * Tests the book screens under Robolectric against StandIn's server. Most tests reach the book
 * page the way a user would: `bookFromDaily` waits for the daily screen's "books you may like"
 * list, taps the row titled "原则" and returns the intent it started. The category and theme tests
 * instead take their entry intent from `DailyBookTest.open` for a given view id. The `book` helper
 * builds a details intent directly with `bookId` and `comeType` 1, for a book that doesn't exist
 * and for a user whose trial has expired. The assertions check screen texts, started intents and
 * records such as `bookShelf`, `bookRecords` and `mindComments`.
 */
package com.elrevio.coin.tmbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.book.DailyBookTest;
import com.elrevio.coin.book.activity.ActivityDailyBook;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.thoughtmeeting.activity.Activity_Messages;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicDetails;
import com.elrevio.coin.tmbook.view.activity.BookCategoryActivity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftDatilsActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A book's page (from the daily listening screen), its shelf and free trials, the categories,
 * the theme book lists and one theme list's books.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPagesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aBookPageShowsTheBookAndPutsItOnTheShelf() {
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, bookFromDaily()).setup().get();
        TextView title = page.findViewById(R.id.title);
        // The title is polled because the book is loaded after `setup`.
        assertTrue(StandIn.idleUntil(() -> "原则".equals(title.getText().toString())));
        assertEquals("加入VIP免费畅听", ((TextView) page.findViewById(R.id.rightT)).getText().toString());
        // "0/3" is the count the page shows before any trial is started; after the trial below it
        // reads "1/3".
        assertEquals("0/3", ((TextView) page.findViewById(R.id.book_number)).getText().toString());
        assertEquals(1, ((ListView) page.findViewById(R.id.listview)).getAdapter().getCount());

        // 加入书架 lies below the window: tap scrolls the page to it
        StandIn.tap(page.findViewById(R.id.add_book_shelf));
        // This uses `StandIn.toast()`, not the custom-layout reader in `MeetingPageTest`.
        assertTrue(StandIn.idleUntil(() -> "已加入书架".equals(StandIn.toast())));
        assertEquals("已加入书架", ((TextView) page.findViewById(R.id.add_book_shelf)).getText().toString());
        // The shelf entry is found under `uid` "2".
        assertNotNull(standIn.server.records().find("bookShelf", "uid", "2"));

        // 精彩内容 shows the book's own text
        StandIn.tap(page.findViewById(R.id.book_content));
        // The "精彩内容" button starts the music details screen, which is built straight from the
        // page's started intent.
        Activity_MusicDetails content = Robolectric.buildActivity(Activity_MusicDetails.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView text = content.findViewById(R.id.content);
        assertTrue(StandIn.idleUntil(() -> text.getText().toString().contains("生活和工作的原则")));
        // a message left there is kept under the book's item
        StandIn.tap(content.findViewById(R.id.leaving));
        // The message button on that content screen starts `Activity_Messages`, which carries the
        // content item's id.
        Activity_Messages messages = Robolectric.buildActivity(Activity_Messages.class, shadowOf(content).getNextStartedActivity()).setup().get();
        ((EditText) messages.findViewById(R.id.edit_publish_eva)).setText("值得反复读");
        StandIn.idleFor(100);
        StandIn.tap(messages.findViewById(R.id.comment_freament_right));
        assertTrue(StandIn.idleUntil(messages::isFinishing));
        // The new message is filed under `detailId` 101, the item the content screen showed.
        assertEquals(101, standIn.server.records().find("mindComments", "content", "值得反复读").get("detailId").getAsInt());

        // The activity itself is not kept: for the unknown id 99 only the toast saying the book
        // doesn't exist is checked.
        Robolectric.buildActivity(BookDetailsActivity.class, book(99)).setup();
        assertTrue(StandIn.idleUntil(() -> "书籍不存在".equals(StandIn.toast())));
    }

    @Test
    public void aTrialPlaysTheBookUntilItExpires() {
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, bookFromDaily()).setup().get();
        TextView right = page.findViewById(R.id.rightT);
        assertTrue(StandIn.idleUntil(() -> "加入VIP免费畅听".equals(right.getText().toString())));
        // Tapping `leftT` starts the trial. The right button then changes from the VIP offer to
        // "播放", the time row appears and the count becomes "1/3".
        StandIn.tap(page.findViewById(R.id.leftT));
        assertTrue(StandIn.idleUntil(() -> "播放".equals(right.getText().toString())));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_book_time).getVisibility());
        assertEquals("1/3", ((TextView) page.findViewById(R.id.book_number)).getText().toString());
        // Starting the trial stores a `bookRecords` entry under `uid` "2".
        assertNotNull(standIn.server.records().find("bookRecords", "uid", "2"));

        // 王明's trial of this book began in 2019 and ended seven days later; he has no way to
        // the daily screen (no notice): his page is opened with the extras the daily rows give
        standIn.signIn(0);
        BookDetailsActivity expired = Robolectric.buildActivity(BookDetailsActivity.class, book(1)).setup().get();
        TextView offer = expired.findViewById(R.id.rightT);
        // An expired trial shows the VIP offer again and hides the trial time row.
        assertTrue(StandIn.idleUntil(() -> "加入VIP免费畅听".equals(offer.getText().toString())));
        assertEquals(View.GONE, expired.findViewById(R.id.ll_book_time).getVisibility());
        StandIn.tap(expired.findViewById(R.id.leftT));
        // After the tap, the play service's listen-test time and the dialog helper's
        // `isShowDialog` are checked against fixed values.
        assertEquals(300000, AppCache.getPlayService().getListenTestTime());
        assertEquals(2, DialogMoveUtils.getInstance(expired).isShowDialog);
        StandIn.tap(offer);
        // Tapping the offer starts the VIP page.
        assertEquals(TMBookVIPActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesShowTheirBooks() {
        Intent entry = DailyBookTest.open(DailyBookTest.daily(standIn), R.id.catogry_list);
        BookCategoryActivity activity = Robolectric.buildActivity(BookCategoryActivity.class, entry).setup().get();
        ListView categories = activity.findViewById(R.id.leftListview);
        AdapterView<?> books = activity.findViewById(R.id.rightListview);
        // The left list holds three categories, and the right list starts with the first
        // category's two books.
        assertTrue(StandIn.idleUntil(() -> categories.getAdapter().getCount() == 3 && books.getAdapter().getCount() == 2));
        StandIn.tapItem(books, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The book id travels in the extras bundle as `bookId`; the second book is id 3.
        assertEquals(3, opened.getExtras().getInt("bookId"));
    }

    @Test
    public void themeListsOpenTheirBooks() {
        Intent entry = DailyBookTest.open(DailyBookTest.daily(standIn), R.id.theme_list);
        TMDraftListActivity activity = Robolectric.buildActivity(TMDraftListActivity.class, entry).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The theme list has two entries, and the first opens its details.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        StandIn.tapItem(list, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TMDraftDatilsActivity.class.getName(), opened.getComponent().getClassName());

        TMDraftDatilsActivity detail = Robolectric.buildActivity(TMDraftDatilsActivity.class, opened).setup().get();
        ListView books = detail.findViewById(R.id.listview);
        // The detail list has three rows, and the header texts are checked separately from that
        // row count.
        assertTrue(StandIn.idleUntil(() -> books.getAdapter().getCount() == 3));
        assertEquals("看懂世界的书单", ((TextView) detail.findViewById(R.id.tmbook_draft_datils_title)).getText().toString());
        assertEquals("共2书", ((TextView) detail.findViewById(R.id.tmbook_draft_head_number)).getText().toString());

        // The back button of the list activity (not of the details) finishes it, and that is
        // checked without waiting.
        StandIn.tap(activity.findViewById(R.id.comment_freament_back));
        assertTrue(activity.isFinishing());
    }

    /** 李娜 opens 原则 from the daily screen's list of books she may like. */
    private Intent bookFromDaily() {
        ActivityDailyBook daily = DailyBookTest.daily(standIn);
        RecyclerView love = daily.findViewById(R.id.tmbook_head_lovegridview);
        // After the wait for three adapter items, a short idle lets the rows be laid out, because
        // `getChildCount` sees only views that are attached.
        assertTrue(StandIn.idleUntil(() -> love.getAdapter().getItemCount() == 3));
        StandIn.idleFor(100);
        for (int i = 0; i < love.getChildCount(); i++) {
            View row = love.getChildAt(i);
            // Rows are matched by title rather than by position.
            if ("原则".equals(((TextView) row.findViewById(R.id.tmbook_comment_booktitle)).getText().toString())) {
                StandIn.tap(row);
                return shadowOf(daily).getNextStartedActivity();
            }
        }
        // Reached only if no attached row carries that title.
        throw new AssertionError("原则 is not among the books to like");
    }

    private static Intent book(int id) {
        // `comeType` 1 matches the extras the daily rows give, so pages opened directly behave as
        // if they came from there.
        return new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", id).putExtra("comeType", 1);
    }
}
