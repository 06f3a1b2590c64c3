/*
 * Drives EveryMonthDetailActivity under Robolectric, using the intent extras the record page's
 * script passes and the StandIn rule's server and accounts. Each test signs a user in, opens the
 * screen through open(), and then idles until isVip, isShare or the empty panel settles. The
 * sharing test posts a sticky ShareLiveEvent. It then checks both the share record the server
 * keeps and that a newly opened screen starts already shared. The @After method drops the sticky
 * event so no later test receives it.
 */
package com.elrevio.coin.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.live.event.ShareLiveEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The monthly's page as the record page's script opens it (name: the PDF's address, type_id: the
 * monthly): the VIP state, the share that opens the whole monthly, and the PDF download.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryMonthDetailTest {
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void forgetTheShare() {
        // A sticky event stays on the default bus and is handed to every later subscriber as it
        // registers. Without this removal, the next test's screen would receive the share at once.
        EventBus.getDefault().removeStickyEvent(ShareLiveEvent.class);
    }

    private EveryMonthDetailActivity open() {
        // Grants storage writing to the application before the activity starts, so the screen
        // opens as if the user had already allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EveryMonthDetailActivity.class);
        // The PDF address points at the StandIn server. The monthly id 12 is the value the share
        // record must carry, as the first test checks.
        intent.putExtra("name", standIn.server.getUrl() + "files/month-12.pdf");
        intent.putExtra("type_id", 12);
        return Robolectric.buildActivity(EveryMonthDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aVipWhoSharesTheMonthlyMayReadItAllAfterwards() {
        JsonObject user = standIn.signIn(0);
        user.addProperty("vipLevel", 1);
        user.addProperty("vipExpireDate", "2099-12-31");
        EveryMonthDetailActivity screen = open();
        assertTrue(StandIn.idleUntil(screen::isVip));
        // The extra half second after isVip turns true lets the screen settle, so the isShare
        // check below does not run while it is still loading.
        StandIn.idleFor(500);
        assertFalse(screen.isShare());

        EventBus.getDefault().postSticky(new ShareLiveEvent());
        assertTrue(StandIn.idleUntil(screen::isShare));
        List<JsonObject> shares = standIn.server.records().list("monthShares");
        assertEquals(1, shares.size());
        assertEquals(12, shares.get(0).get("shareId").getAsInt());
        // Removed before the second open, so that screen's isShare can only come from the recorded
        // share and not from the sticky event delivered again.
        EventBus.getDefault().removeStickyEvent(ShareLiveEvent.class);

        EveryMonthDetailActivity again = open();
        assertTrue(StandIn.idleUntil(again::isShare));
    }

    @Test
    public void aUserWhoHasNotPaidIsNoVipAndAMissingPdfShowsTheEmptyPanel() {
        standIn.signIn(0);
        EveryMonthDetailActivity screen = open();

        View empty = screen.findViewById(R.id.comment_nodata_linear);
        assertTrue(StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertFalse(screen.isVip());
        assertFalse(screen.isShare());
    }
}
