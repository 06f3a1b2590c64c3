/*
 * Plays a column through the app-wide PlayService reached via AppCache, and checks the player,
 * list and details screens against the StandIn server. The first test starts playback from the
 * column's row button and opens the player through the service. It walks pause, forward, previous
 * and next at both ends of the three items, picks item 0 in Activity_MusicList, and takes a like
 * back. The second opens Activity_MusicDetails with a hand-built MindDetailEntity. likes() counts
 * the server's mindPraises records for one fid and type, so both tests can see a like added or
 * removed.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import static com.elrevio.coin.thoughtmeeting.activity.MeetingPageTest.comments;
import static com.elrevio.coin.thoughtmeeting.activity.MeetingPageTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.base.AppCache;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * A subscribed column plays from its row button in the shared PlayService (on Robolectric's media
 * player); the player screen pauses, seeks, moves through and picks from the play list, likes the
 * item, and opens its details with the messages left on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void soundFiles() {
        // every sound the stand-in serves plays ten minutes on Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @Test
    public void theColumnPlaysPausesSeeksAndMovesThroughItsPlayList() {
        standIn.signIn(0);
        // a bought column's page, as its meeting page opens it (MeetingPageTest reaches that from a circle)
        MeetingDatilsActivity column = Robolectric.buildActivity(MeetingDatilsActivity.class,
                new Intent().putExtra("mid", 1)).setup().get();
        ListView rows = column.findViewById(R.id.meeting_list);
        // Three rows, the same three items the player later moves through.
        assertTrue(StandIn.idleUntil(() -> rows.getAdapter().getCount() == 3));
        StandIn.idleFor(50);
        StandIn.tap(rows.getChildAt(0).findViewById(R.id.btnStop));
        // If playback never starts, the failure message carries the latest toast, so a refusal the
        // user would see shows up in the report.
        assertTrue(String.valueOf(ShadowToast.getLatestToast() == null ? null : toast()),
                StandIn.idleUntil(() -> AppCache.getPlayService().isPlaying()));

        // The service starts the player from the application, so the intent is taken from the
        // application's shadow and not from an activity's.
        AppCache.getPlayService().startPlayActivity();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity_MusicPlay player = Robolectric.buildActivity(Activity_MusicPlay.class, opened).setup().get();
        assertEquals("第一讲：什么是好需求", player.title.getText().toString());
        // The like count arrives after the player opens, hence the wait before the later taps.
        assertTrue(StandIn.idleUntil(() -> "2".equals(player.praise.getText().toString())));

        StandIn.idleFor(50);
        // Pause toggles: the first tap stops playback and the second tap below starts it again.
        StandIn.tap(player.pause);
        assertFalse(AppCache.getPlayService().isPlaying());
        StandIn.idleFor(50);
        StandIn.tap(player.pause);
        assertTrue(AppCache.getPlayService().isPlaying());
        StandIn.idleFor(50);
        StandIn.tap(player.forward);
        // Only a position of at least 15000 ms is required, which leaves room for playback moving
        // on past the jump.
        assertTrue(StandIn.idleUntil(() -> AppCache.getPlayService().getCurrentPosition() >= 15000));

        // the first item has no previous one
        StandIn.idleFor(50);
        StandIn.tap(player.previous);
        // At the first item, previous only toasts and keeps the current item.
        assertEquals("当前已经是第一首", toast());
        StandIn.idleFor(50);
        StandIn.tap(player.next);
        assertTrue(StandIn.idleUntil(() -> "第二讲：排优先级".equals(player.title.getText().toString())));
        StandIn.idleFor(50);
        StandIn.tap(player.next);
        assertTrue(StandIn.idleUntil(() -> "第三讲：写清楚一份文档".equals(player.title.getText().toString())));
        StandIn.idleFor(50);
        StandIn.tap(player.next);
        // After the third item, next only toasts and does not wrap around to the first.
        assertEquals("当前已经是最后一首", toast());

        StandIn.idleFor(50);
        StandIn.tap(player.findViewById(R.id.list));
        Intent listIntent = shadowOf(player).getNextStartedActivity();
        Activity_MusicList list = Robolectric.buildActivity(Activity_MusicList.class, listIntent).setup().get();
        ListView items = list.findViewById(R.id.music_list);
        assertEquals(3, items.getAdapter().getCount());
        StandIn.tapItem(items, 0);
        // The list and the player are built separately, so the list's result code and intent are
        // handed to the player by hand, as the system would deliver them.
        shadowOf(player).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(StandIn.idleUntil(() -> "第一讲：什么是好需求".equals(player.title.getText().toString())));

        // the signed-in user's like on the playing item is taken back at the stand-in
        assertTrue(StandIn.idleUntil(() -> "2".equals(player.praise.getText().toString())));
        StandIn.idleFor(50);
        StandIn.tap(player.praise);
        // The tap takes the signed-in user's like back: the shown count drops from 2 to 1, and one
        // record is left for fid 1, type 1.
        assertTrue(StandIn.idleUntil(() -> "1".equals(player.praise.getText().toString())));
        assertEquals(1, likes(1, 1));

        // the next one after the item chosen from the list is the one below it
        StandIn.idleFor(50);
        StandIn.tap(player.next);
        assertTrue(StandIn.idleUntil(() -> "第二讲：排优先级".equals(player.title.getText().toString())));
    }

    @Test
    public void theDetailsShowTheMessagesAndLikeOne() {
        standIn.signIn(1);
        Intent intent = new Intent();
        // id 1, mid 1 and type 1 point at the same first item the other test plays; the screen
        // loads its content and messages from the server.
        com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity music = new com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity();
        intent.putExtra("music", music);
        music.setId(1);
        music.setMid(1);
        music.setType(1);
        Activity_MusicDetails details = Robolectric.buildActivity(Activity_MusicDetails.class, intent).setup().get();
        // comments, shared from MeetingPageTest, counts the message rows in the details list; two
        // messages are expected.
        assertTrue(StandIn.idleUntil(() -> comments(details.listview) == 2));
        assertTrue(((TextView) details.findViewById(R.id.content)).getText().toString().startsWith("好需求来自用户的真实场景"));

        StandIn.idleFor(50);
        // The like icon on child 1 must lead to exactly one praise record with fid 2 and type 2.
        StandIn.tap(details.listview.getChildAt(1).findViewById(R.id.coment_im2g));
        assertTrue(StandIn.idleUntil(() -> likes(2, 2) == 1));
        StandIn.tap(details.findViewById(R.id.leaving));
        // The leave-message button starts Activity_Messages with the item's id as detailId.
        Intent message = shadowOf(details).getNextStartedActivity();
        assertEquals(Activity_Messages.class.getName(), message.getComponent().getClassName());
        assertEquals(1, message.getIntExtra("detailId", 0));
    }

    private int likes(int fid, int type) {
        // Both fid and type must match, so a like on the same fid with another type is not
        // counted.
        int likes = 0;
        for (JsonObject praise : standIn.server.records().list("mindPraises")) {
            if (praise.get("fid").getAsInt() == fid && praise.get("type").getAsInt() == type) {
                likes++;
            }
        }
        return likes;
    }
}
