/*
 * Exercises LoginActivity against the user records StandIn provides. A correct phone and password
 * start BetterTabMainActivity, finish the login screen and write the session into PreferencesUtil,
 * while an empty, short or wrong input each produce their own toast. Input goes through the two
 * EditTexts that type fills, and toasts are read from the toasttext view of the latest shadow
 * toast.
 */
package com.elrevio.coin.commonpart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login with phone and password against the stand-in's seeded users. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theRightPasswordSignsInAndOpensTheMainScreen() {
        // user(0) leaves KEY_ISLOGIN unset, as the second test's last check shows, so the session
        // written below comes from the login itself.
        JsonObject user = standIn.user(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, user.get("telephone").getAsString(), user.get("password").getAsString());
        StandIn.tap(login.findViewById(R.id.submit));

        // The login answer arrives asynchronously, so the looper runs until a started activity is
        // recorded; peek leaves it queued for the getNextStartedActivity that follows.
        assertTrue(StandIn.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(BetterTabMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(PreferencesUtil.getBoolean("KEY_ISLOGIN", false));
        assertEquals(user.get("id").getAsInt(), PreferencesUtil.getInt("user_id", 0));
        assertEquals(user.get("telephone").getAsString(), PreferencesUtil.getPreference("user_phone"));
        assertEquals(user.get("realName").getAsString(), PreferencesUtil.getPreference("user_nickname"));
        // The chat login is polled until EMClient reports the seeded easeName as its current user,
        // rather than asserted once.
        assertTrue(StandIn.idleUntil(() -> user.get("easeName").getAsString().equals(EMClient.getInstance().getCurrentUser())));
    }

    @Test
    public void anEmptyFieldAShortOrAWrongPasswordIsRefused() {
        String phone = standIn.user(0).get("telephone").getAsString();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // These three refusals are read without idling, so they are shown synchronously: first an
        // empty phone, then an empty password, then a password under six characters.
        StandIn.tap(login.findViewById(R.id.submit));
        assertEquals("请输入您的手机号", toast());
        type(login, phone, "");
        StandIn.tap(login.findViewById(R.id.submit));
        assertEquals("请输入您的密码", toast());
        type(login, phone, "12345");
        StandIn.tap(login.findViewById(R.id.submit));
        assertEquals("密码长度为6-16位", toast());

        // Seven characters pass the 6 to 16 length rule, so this request reaches the server and
        // the refusal toast only comes back after the looper runs.
        type(login, phone, "1234567");
        StandIn.tap(login.findViewById(R.id.submit));
        assertTrue(StandIn.idleUntil(() -> "手机号或密码错误".equals(toast())));
        // A failed login must start nothing, keep the screen open and leave KEY_ISLOGIN false.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(PreferencesUtil.getBoolean("KEY_ISLOGIN", false));
    }

    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etuser)).setText(phone);
        ((EditText) login.findViewById(R.id.etpassword)).setText(password);
    }

    /** The app's toasts carry their text in their own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
