package com.elrevio.coin.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.book.activity.ActivityDailyBook;
import com.elrevio.coin.book.activity.ActivityDailyNewBook;
import com.elrevio.coin.commonpart.widget.TagCloudLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily listening screen and the daily recommended list, from the stand-in's books. */
@RunWith(RobolectricTestRunner.class)
public class DailyBookTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void dailyListeningShowsTheSectionsOfTheStandInsBooks() {
        standIn.signIn(0);
        ActivityDailyBook activity = Robolectric.buildActivity(ActivityDailyBook.class).setup().get();
        RecyclerView daily = activity.findViewById(R.id.tmbook_head_daily_noListview);
        RecyclerView love = activity.findViewById(R.id.tmbook_head_lovegridview);
        RecyclerView shots = activity.findViewById(R.id.tmbook_head_shot);
        RecyclerView good = activity.findViewById(R.id.tmbook_head_top_noListview);
        TagCloudLayout hot = activity.findViewById(R.id.hot_tag);
        assertTrue(StandIn.idleUntil(() -> daily.getAdapter().getItemCount() == 2
                && love.getAdapter().getItemCount() == 3 && shots.getAdapter().getItemCount() == 2
                && good.getAdapter().getItemCount() == 3 && hot.getChildCount() == 2));
        assertEquals("每日听书", ((TextView) activity.findViewById(R.id.comment_freament_text)).getText().toString());
    }

    @Test
    public void dailyRecommendedListsTheNewestFirstAndShowsEmptyWithoutBooks() {
        ActivityDailyNewBook activity = Robolectric.buildActivity(ActivityDailyNewBook.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("穷查理宝典", ((TextView) first.findViewById(R.id.tmbook_comment_booktitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_nodata_linear).getVisibility());

        standIn.server.records().list("books").clear();
        ActivityDailyNewBook empty = Robolectric.buildActivity(ActivityDailyNewBook.class).setup().get();
        assertTrue(StandIn.idleUntil(() -> empty.findViewById(R.id.comment_nodata_linear).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, empty.findViewById(R.id.listview).getVisibility());
    }
}
