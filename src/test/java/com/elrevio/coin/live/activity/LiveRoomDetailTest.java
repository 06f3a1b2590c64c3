/*
 * Opens LiveRoomDetailActivity with isflag false for a live id and waits for the screen to build
 * its pager from what the StandIn server returns. For id 3 the pager gets a LiveDetailAdapter with
 * exactly two pages, the bottom bar shows and the loading view is gone. The history list is then
 * read row by row. For id 99 the loading view hides but no adapter is ever set. The @Before player
 * setting gives every media source a ten-minute length so the replay can prepare.
 */
package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.live.adapter.LiveDetailAdapter;
import com.elrevio.coin.live.fragment.LiveDetailFragment;
import com.elrevio.coin.live.fragment.ReviewChatHistoryFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A live's page as the live list opens it (typeid, isflag: not over yet): an ended live shows its
 * replay bar with the details and the room's archived chat, oldest first and without the end
 * notice; an unknown live stays without pages. The replay plays on Robolectric's player.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomDetailTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void player() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    private LiveRoomDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomDetailActivity.class);
        // isflag false takes the replay path; LiveChatTest sets the same extra to true for a live
        // on air.
        intent.putExtra("isflag", false);
        intent.putExtra("typeid", id);
        return Robolectric.buildActivity(LiveRoomDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anEndedLiveShowsItsReplayWithDetailsAndChatHistory() {
        standIn.signIn(1);
        LiveRoomDetailActivity screen = open(3);
        ViewPager pages = screen.findViewById(R.id.viewPager);

        // The adapter is set only after the live's data has arrived, so waiting on it puts every
        // check below after loading.
        assertTrue(StandIn.idleUntil(() -> pages.getAdapter() != null));
        LiveDetailAdapter adapter = (LiveDetailAdapter) pages.getAdapter();
        // Exactly two pages in a fixed order: a third page or a swapped order fails here.
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof LiveDetailFragment);
        assertTrue(adapter.getItem(1) instanceof ReviewChatHistoryFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.comment_loadingview).getVisibility());

        // The history list belongs to the second page's fragment and is null until that view
        // exists, so the lookup and the row count are tested together in one condition.
        assertTrue(StandIn.idleUntil(() -> screen.findViewById(R.id.list_chat) != null
                && ((ListView) screen.findViewById(R.id.list_chat)).getAdapter().getCount() == 2));
        ListView history = screen.findViewById(R.id.list_chat);
        assertEquals("今晚讲公链生态，大家好", text(history, 0, R.id.tv_chatcontent));
        assertEquals("李娜", text(history, 1, R.id.tv_userid));
        assertFalse(screen.isFinishing());
    }

    private static String text(ListView list, int position, int id) {
        // Builds the row from the adapter with no recycled view, so the text is read from what the
        // adapter would show at that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void anUnknownLiveGetsNoPages() {
        standIn.signIn(1);
        LiveRoomDetailActivity screen = open(99);
        View loading = screen.findViewById(R.id.comment_loadingview);

        // The loading view hiding marks the end of the request, so only after that does a null
        // adapter prove that no pages were made, rather than not made yet.
        assertTrue(StandIn.idleUntil(() -> loading.getVisibility() == View.GONE));
        assertNull(((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter());
    }
}
