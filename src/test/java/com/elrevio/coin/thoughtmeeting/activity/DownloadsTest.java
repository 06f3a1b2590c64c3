package com.elrevio.coin.thoughtmeeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;
import com.elrevio.coin.thoughtmeeting.fragment.Fragment_DownLoadManger;
import com.elrevio.coin.thoughtmeeting.service.DownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Several items of a column are ticked and downloaded by DownloadService from the stand-in into
 * files on the device; the download manager lists them and deletes one.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void tickedItemsDownloadIntoFilesAndTheManagerDeletesOne() throws Exception {
        standIn.signIn(0);
        // The downloads below run in this service, so it is created first.
        Robolectric.setupService(DownloadService.class);
        // as the column page's 批量下载 opens it
        Activity_DowndloadMoreData more = Robolectric.buildActivity(Activity_DowndloadMoreData.class,
                new Intent().putExtra("mid", 1)).setup().get();
        ListView rows = more.listview;
        // The list carries a footer, so only the rows above it are counted.
        assertTrue(StandIn.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 3));

        // nothing ticked: the button does nothing
        StandIn.tap(more.downloadbtn);
        // Gives any download time to start before the store is checked for none.
        StandIn.idleFor(200);
        // Reads the download records the app stored on the device.
        DataSet dataSet = new DataSet(more);
        assertTrue(dataSet.selectDownload("downloadinfo").isEmpty());

        StandIn.tapItem(rows, 0);
        StandIn.tapItem(rows, 2);
        // Rows 0 and 2 together come to 11.10 MB; row 1 alone is 6.90 MB, as shown below.
        assertEquals("已选择2条，共11.10MB", more.downloadsizetext.getText().toString());
        StandIn.tap(more.downloadbtn);
        // Waits until both records reach status 2, the state done counts.
        assertTrue(StandIn.idleUntil(() -> done(dataSet) == 2));
        List<DownloadEntity> saved = dataSet.selectDownload("downloadinfo");
        for (DownloadEntity entity : saved) {
            // Each downloaded file holds its item's title, which ties the file to the record.
            String sound = new String(Files.readAllBytes(new File(entity.getFilename()).toPath()), StandardCharsets.UTF_8);
            assertTrue(sound.contains(entity.getMusictitle()));
        }
        // a downloaded row tapped again stays unticked
        StandIn.tapItem(rows, 0);
        // Zero is shown as "0M", not "0.00MB"; the finished downloads left nothing ticked.
        assertEquals("已选择0条，共0M", more.downloadsizetext.getText().toString());
        // the next choice counts from 0
        StandIn.tapItem(rows, 1);
        assertEquals("已选择1条，共6.90MB", more.downloadsizetext.getText().toString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_DownLoadManger manager = Fragment_DownLoadManger.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, manager).commitNow();
        // The fragment loads its lists once it is marked visible to the user.
        manager.setUserVisibleHint(true);
        ListView downloaded = manager.getView().findViewById(R.id.downloadedlistview);
        assertEquals(2, downloaded.getAdapter().getCount());

        // a downloaded row plays, and the next row tapped plays in its place
        StandIn.tapItem(downloaded, 0);
        StandIn.tapItem(downloaded, 1);
        String second = ((DownloadEntity) downloaded.getAdapter().getItem(1)).getMusictitle();
        assertEquals(second, AppCache.getPlayService().getPlayingMusic().getTitle());
        // Playing a downloaded row leaves only that one item in the play list.
        assertEquals(1, AppCache.getMusicList().size());

        // Taken before the delete so the file can be checked afterwards.
        File first = new File(saved.get(0).getFilename());
        longPress(downloaded, 0);
        // The long press asks first; this confirms the delete.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.surebtn));
        assertEquals(1, downloaded.getAdapter().getCount());
        assertFalse(first.exists());
        assertEquals(1, dataSet.selectDownload("downloadinfo").size());
    }

    /**
     * Presses the row at position of a list long, as a user can: the row is shown with a size once
     * the list scrolled to it (StandIn has no long press).
     */
    private static void longPress(ListView list, int position) {
        // Scrolls the row into view; the idle lets the list lay it out.
        list.setSelection(position);
        StandIn.idleFor(50);
        // Children are indexed from the first visible row, not from the list's start.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " is shown", row != null && row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        // Calls the list's own long-press listener with the shown row.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        StandIn.idleFor(50);
    }

    private static int done(DataSet dataSet) {
        int done = 0;
        for (DownloadEntity entity : dataSet.selectDownload("downloadinfo")) {
            // Only records with status 2 count as done.
            if (entity.getStatus() == 2) {
                done++;
            }
        }
        return done;
    }
}
