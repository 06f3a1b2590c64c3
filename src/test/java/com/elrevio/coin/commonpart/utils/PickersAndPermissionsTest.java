/*
 * Runs two widgets inside the screens that use them. The address form opens a city dialog whose
 * single RecyclerView is refilled level by level, from province to city to area; pick taps a row
 * and waits until the list shows the next level. Picking the area closes the dialog and fills the
 * address field, and the saved record carries three region ids. SeePdfActivity asks for storage by
 * starting HelpActivity, and the test answers on that HelpActivity: on refusal the screen keeps
 * loading, on grant it downloads the file.
 */
package com.elrevio.coin.commonpart.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.AllProvinceEntity;
import com.elrevio.coin.better.ui.four.adapter.CityListAdapter;
import com.elrevio.coin.better.ui.four.ActivityCreateOrderAdderss;
import com.elrevio.coin.better.ui.four.SeePdfActivity;
import com.elrevio.coin.commonpart.runrequestpermiss.HelpActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * Widgets where the screens use them: the city picker of the address form walks province, city
 * and area from the stand-in and hands the area to the form; PermissionUtil asks through
 * HelpActivity and the screen goes on only when the permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersAndPermissionsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void anAreaChosenInTheCityDialogLandsInTheAddressFormAndIsSaved() {
        standIn.signIn(1);
        Activity form = Robolectric.buildActivity(ActivityCreateOrderAdderss.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateOrderAdderss.class).putExtra("x", 0)).setup().get();
        StandIn.tap(form.findViewById(R.id.address));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.my_city_list);
        // The two provinces arrive from standIn.server after the dialog opens, so the list is
        // polled before the first pick.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        pick(list, 1, "上海市");
        assertEquals("上海市", ((TextView) dialog.findViewById(R.id.tv_provice)).getText().toString());
        pick(list, 0, "浦东新区");
        // The area level has no level below it, so pick does not wait and the tap closes the
        // dialog instead.
        pick(list, 0, null);
        assertFalse(dialog.isShowing());
        // The field joins province, city and area names with no separator: 上海市 + 上海市 + 浦东新区.
        assertEquals("上海市上海市浦东新区", ((TextView) form.findViewById(R.id.address)).getText().toString());

        ((EditText) form.findViewById(R.id.et_receiver_order)).setText("张伟");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.detail_adderess)).setText("世纪大道100号");
        StandIn.tap(form.findViewById(R.id.save));
        assertTrue(StandIn.idleUntil(form::isFinishing));
        // The record is found by its detail address; the three id fields show that the picks were
        // sent as ids, not only as the joined text.
        JsonObject saved = standIn.server.records().find("addresses", "caAdress", "世纪大道100号");
        assertEquals(4, saved.get("caPId").getAsInt());
        assertEquals(5, saved.get("caCId").getAsInt());
        assertEquals(6, saved.get("caAId").getAsInt());
    }

    @Test
    public void aScreenGoesOnOnlyOnceHelpActivityHasThePermissionGranted() {
        // The file is served by standIn.server, so a granted permission leads to a real download.
        String url = standIn.server.getUrl() + "html/app_client/circleRule.html";
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Opening the screen starts HelpActivity at once, before anything is loaded.
        SeePdfActivity refused = open(url);
        HelpActivity help = help(refused);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(help).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no system permission prompt, so the answer is passed to
        // onRequestPermissionsResult directly; a denial finishes the help screen.
        help.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(help.isFinishing());
        // After 300 ms the refused screen still shows its loading view, so it never went on to
        // download.
        StandIn.idleFor(300);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.comment_loadingview).getVisibility());

        SeePdfActivity granted = open(url);
        help(granted).onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(StandIn.idleUntil(() -> granted.findViewById(R.id.comment_loadingview).getVisibility() == View.GONE));
        assertEquals(View.GONE, granted.findViewById(R.id.comment_nodata_linear).getVisibility());
        // The file keeps the last path segment of the URL, circleRule.html, and lands under
        // FileUtils.getDirPath("pdf").
        assertTrue(new File(FileUtils.getDirPath("pdf"), "circleRule.html").exists());
    }

    private static SeePdfActivity open(String url) {
        // as JSRecordDetailInterface.openPdf opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeePdfActivity.class)
                .putExtra("title", "秘籍").putExtra("url", url);
        return Robolectric.buildActivity(SeePdfActivity.class, intent).setup().get();
    }

    /** The help screen PermissionUtil started for the screen. */
    private static HelpActivity help(Activity screen) {
        // Pops the Intent the screen started, so each call uses up one start; that Intent must
        // target HelpActivity.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(HelpActivity.class, asked).setup().get();
    }

    /** Taps the row of the list, then waits for the next level, whose first row is named next. */
    private static void pick(RecyclerView list, int row, String next) {
        // A short idle lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition
        // finds a holder instead of null.
        StandIn.idleFor(50);
        StandIn.tap(list.findViewHolderForAdapterPosition(row).itemView);
        if (next != null) {
            // Waits until the adapter's data holds exactly one row named next, which is how each
            // deeper level looks in this data.
            List<AllProvinceEntity> rows = ((CityListAdapter) list.getAdapter()).getData();
            assertTrue(StandIn.idleUntil(() -> rows.size() == 1 && next.equals(rows.get(0).getRegionName())));
        }
    }
}
