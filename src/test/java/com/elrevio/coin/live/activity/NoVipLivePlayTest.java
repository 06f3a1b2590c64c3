/*
 * Calls the web bridge's livePlay on a plain Activity with a JSON course, takes the intent this
 * starts, and opens NoVipLivePlayActivity with it for user 2. A value is stored under
 * EaseTimeUtils.LIVE_TIME before the screen is built. The test then checks the title and speaker,
 * advances the main looper, and finds the VIP dialog among the shown dialogs. Last it checks the
 * dialog's button and message and that the player has stopped.
 */
package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.hyphenate.easeui.utils.EaseTimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The live player for users who are not VIP, as a web page opens it (the page's livePlay): it
 * shows the live and plays it until the listening trial is used up, then asks for the VIP at the
 * stand-in's price.
 */
@RunWith(RobolectricTestRunner.class)
public class NoVipLivePlayTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aWebPageOpensTheLiveAndAUsedUpTrialAsksForTheVip() {
        standIn.signIn(2);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON carries the course id, the flag that the live is on, and the title the screen
        // must show.
        new JSRecordDetailInterface(page).livePlay("{\"course\":1,\"liveing\":true,\"name\":\"区块链入门第一讲\"}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(NoVipLivePlayActivity.class.getName(), intent.getComponent().getClassName());

        // Written before the screen is built, so the value is already in place when the screen
        // starts; the 600 ms wait below relies on it.
        PreferencesUtil.saveLong("1", EaseTimeUtils.LIVE_TIME);
        NoVipLivePlayActivity screen = Robolectric.buildActivity(NoVipLivePlayActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.live_title);
        assertTrue(StandIn.idleUntil(() -> "区块链入门第一讲".equals(title.getText().toString())));
        assertEquals("主讲人：王明", ((TextView) screen.findViewById(R.id.live_people)).getText().toString());

        // Moves the main looper's clock on by 600 ms, so the player's delayed work runs before the
        // dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(StandIn.idleUntil(() -> tip() != null));
        assertEquals("199元成为会员", ((TextView) tip().findViewById(R.id.surebtn)).getText().toString());
        assertEquals("试听结束\n购买VIP可收听完整直播", ((TextView) tip().findViewById(R.id.textcontent)).getText().toString());
        // The end of the trial must also stop playback, not only show the dialog.
        assertFalse(screen.getMPlayer().isPlaying());
    }

    /** The shown dialog with the VIP button, or null. */
    private static Dialog tip() {
        // Only a dialog still showing that has a sure button counts, so dialogs dismissed earlier
        // or other dialogs are passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.surebtn) != null) {
                return dialog;
            }
        }
        return null;
    }
}
