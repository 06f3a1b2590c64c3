/*
 * Robolectric tests of the listening record screen, opened without extras and filled from the
 * server's records for the signed-in user. One test reads the days shown and replays a book from
 * an earlier day, checking the play service's trial time. It then calls AddBookRecordPresenter
 * directly with a missing book and an existing one, and reopens the screen to see the added day.
 * The listener's outcome goes into two fields that the waits poll. The other test checks the empty
 * view for a user with no records.
 */
package com.elrevio.coin.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.book.activity.ActivityBookRecord;
import com.elrevio.coin.book.presenter.AddBookRecordPresenter;
import com.elrevio.coin.commonpart.base.AppCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * The listening record: days of listened books, a record replayed, a listened book stored and
 * shown afterwards. Nothing opens ActivityBookRecord: it is opened directly, without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class BookRecordTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Written by the listener's returnFail. The test waits for it to become non-null.
     */
    private String failed;
    /**
     * Set by the listener's returnSuccess. The test waits for it to become true.
     */
    private boolean added;

    @Test
    public void recordsShowByDayAndAListenedBookShowsAfterwards() {
        standIn.signIn(0);
        ActivityBookRecord activity = Robolectric.buildActivity(ActivityBookRecord.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The records arrive asynchronously, so the test waits until the adapter holds the two day
        // groups.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // getView with a null convertView builds a new row for the first day, so its texts can be
        // read whatever is on screen.
        View day = list.getAdapter().getView(0, null, list);
        assertEquals("2019-03-07", ((TextView) day.findViewById(R.id.date_str)).getText().toString());
        assertEquals("穷查理宝典", ((TextView) day.findViewById(R.id.book_title)).getText().toString());

        // replaying 原则 from its record: its trial ended in 2019, so it plays its first five minutes
        assertTrue(StandIn.idleUntil(() -> list.getChildCount() == 2));
        // The second visible row holds the earlier day. Its container holds one view per book, and
        // the first book is tapped.
        ViewGroup earlier = list.getChildAt(1).findViewById(R.id.container);
        StandIn.tap(earlier.getChildAt(0));
        assertTrue(StandIn.idleUntil(() -> AppCache.getPlayService().getPlayingMusic() != null));
        // The trial time is in milliseconds: 5 × 60 × 1000 = 300000.
        assertEquals(300000, AppCache.getPlayService().getListenTestTime());

        ReturnDataListener<BaseEntity> listener = new ReturnDataListener<BaseEntity>() {
            @Override
            public void returnSuccess(BaseEntity entity) {
                added = true;
            }

            @Override
            public void returnFail(String msg) {
                failed = msg;
            }
        };
        // Book 99 does not exist, so the presenter reports the server's failure message through
        // returnFail.
        new AddBookRecordPresenter().addBookRecord(activity, 99, listener, false);
        assertTrue(StandIn.idleUntil(() -> failed != null));
        assertEquals("书籍不存在", failed);
        new AddBookRecordPresenter().addBookRecord(activity, 1, listener, false);
        assertTrue(StandIn.idleUntil(() -> added));
        // After adding book 1 the server holds four book records.
        assertEquals(4, standIn.server.records().list("bookRecords").size());

        // A new screen loads the records again. Today's day now comes first, and
        // LocalDate.toString() gives the same yyyy-MM-dd form the row shows.
        ActivityBookRecord again = Robolectric.buildActivity(ActivityBookRecord.class).setup().get();
        ListView list2 = again.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 3));
        View today = list2.getAdapter().getView(0, null, list2);
        assertEquals(LocalDate.now().toString(), ((TextView) today.findViewById(R.id.date_str)).getText().toString());
        assertEquals("原则", ((TextView) today.findViewById(R.id.book_title)).getText().toString());
    }

    @Test
    public void aUserWithoutRecordsSeesTheEmptyView() {
        // The user signed in here has no listening records.
        standIn.signIn(1);
        ActivityBookRecord activity = Robolectric.buildActivity(ActivityBookRecord.class).setup().get();
        // The test waits until loading ends, then expects the no-data view shown and an empty
        // adapter that is set.
        assertTrue(StandIn.idleUntil(() -> activity.findViewById(R.id.comment_loadingview).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_nodata_linear).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
