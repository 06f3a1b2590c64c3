/*
 * Checks two screens opened with their callers' extras. The label screen, given a user id and a
 * label, shows how many agree and lists them, or shows its empty view when none do. The contacts
 * prompt asks for READ_CONTACTS; a denial, delivered to the screen by hand, gives a toast. Once
 * the permission is granted, the same button starts the contacts screen with the flag passed on.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_InfoPostion;
import com.elrevio.coin.circlev4.activity.Activity_OpenPermiss;
import com.elrevio.coin.circlev4.activity.ProgressContansActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: who agrees with a label; opening the contacts with and without the permission. Nothing
 * opens these screens: each is opened with the extras a caller would give.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionsAndContactsTest {
    @Rule
    public StandIn standIn = new StandIn();


    @Test
    public void aLabelListsWhoAgreesAndAnUnknownOneShowsNothing() {
        standIn.signIn(0);
        // Id 1 has two users agreeing, which the count line states.
        Activity_InfoPostion screen = open(1);
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("共2人认可此标签", ((TextView) screen.findViewById(R.id.tvnumber)).getText().toString());

        Activity_InfoPostion unknown = open(9);
        View none = unknown.findViewById(R.id.commentNodataLinear);
        assertTrue(StandIn.idleUntil(() -> none.getVisibility() == View.VISIBLE));
        // The adapter exists even when empty, so the count of 0 is read without a null check.
        assertEquals(0, ((ListView) unknown.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void theContactsOpenWithThePermissionAndARefusalIsSaid() {
        // No user signs in here: the permission flow does not depend on one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_OpenPermiss.class);
        intent.putExtra("flag", "1");
        Activity_OpenPermiss screen = Robolectric.buildActivity(Activity_OpenPermiss.class, intent).setup().get();
        // With flag "1" the right header button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.comment_freament_right).getVisibility());

        StandIn.tap(screen.findViewById(R.id.btn_open));
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Takes any started activity off the queue, so the check after the grant reads only the
        // activity the second tap starts.
        shadowOf(screen).getNextStartedActivity();
        // Robolectric does not answer a permission request by itself, so the result is delivered
        // by hand; request code 101 is the one the screen is called back with here.
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取联系人的权限申请失败", StandIn.toast());

        // After the grant the second tap goes straight to the contacts screen, which the next
        // intent shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        StandIn.idleFor(100);
        StandIn.tap(screen.findViewById(R.id.btn_open));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProgressContansActivity.class.getName(), next.getComponent().getClassName());
        // The flag extra is passed on unchanged.
        assertEquals("1", next.getStringExtra("flag"));
    }

    private static Activity_InfoPostion open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_InfoPostion.class);
        intent.putExtra("id", id);
        // The postion extra carries the label text; only the id changes between calls.
        intent.putExtra("postion", "靠谱");
        return Robolectric.buildActivity(Activity_InfoPostion.class, intent).setup().get();
    }
}
