/*
 * Checks that the address screen rejects empty input, rewrites the static NetAdress addresses to a
 * typed one, and offers the starting address as a list row that switches back. A second StubServer
 * on port 0 supplies a live address to type. It is stopped in finally, so it does not outlive a
 * failed assertion. toastText reads the toast's custom layout, because the message is in the
 * toasttext view rather than a standard toast view.
 */
package com.elrevio.coin.commonpart.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.utils.NetAdress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The server address screen: a typed address, or the listed one, becomes every address of
 * NetAdress; an empty one changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class IPListActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTypedAddressPointsTheAppThereAndTheListedOneBack() throws Exception {
        StubServer other = new StubServer(0);
        try {
            IPListActivity activity = Robolectric.buildActivity(IPListActivity.class).setup().get();
            // Saved before any change, so the list row and the final switch back can be compared
            // with it.
            String first = NetAdress.SERVER_URL;
            EditText address = activity.findViewById(R.id.ed_ip);

            StandIn.tap(activity.findViewById(R.id.btn_ip));
            // the butterknife binding takes the next click only after the main looper ran
            StandIn.idleFor(0);
            // An empty field produces the format hint toast and leaves SERVER_URL unchanged.
            assertEquals("请输入你需要的ip\n按照以下格式", toastText());
            assertEquals(first, NetAdress.SERVER_URL);

            // The trailing slash is stripped before typing, and the checks expect the screen to
            // add it back. An address ending in / is typed without it and stored with it.
            String typed = other.getUrl().replaceAll("/$", "");
            address.setText(typed);
            StandIn.tap(activity.findViewById(R.id.btn_ip));
            assertEquals(typed + "/", NetAdress.SERVER_URL);
            assertEquals(typed + "/", NetAdress.FILE_UP_URL);
            // getPublicUrl called with another base still yields the typed address, so the
            // override also reaches built request URLs.
            assertTrue(NetAdress.getPublicUrl("https://api.example/", "user/login").startsWith(typed + "/"));

            ListView list = activity.findViewById(R.id.listview);
            // The list holds only the original address. Tapping it restores that address and
            // finishes the screen.
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getChildAt(0);
            assertEquals(first, ((TextView) row.findViewById(R.id.tv_ip)).getText().toString());
            StandIn.tap(row.findViewById(R.id.tv_ip));
            assertEquals(first, NetAdress.SERVER_URL);
            assertTrue(activity.isFinishing());
        } finally {
            other.stop();
        }
    }

    /** The text of the latest toast: ToastUtils shows its own layout with the text in toasttext. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown, so an assertEquals against the expected text fails
        // rather than throwing.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
