/*
 * Drives the settings screens reached from the me tab under Robolectric against the StandIn rule's
 * server, and asserts on started intents, toasts, dialogs, server records and PreferencesUtil
 * values. Each test signs in user 0 and then taps through the real screens. The toast() and
 * started() helpers read the latest custom toast and wait for a given screen to be launched.
 * Records are edited mid-test to change what the version check finds. The tests let 1100 ms of
 * looper time pass before tapping the same screen again.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.four.view.DeleteAccountActivity;
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the version check opens the update when the stand-in has a newer version and says
 * so when not, logging out clears the signed-in user, asking to close the account is kept, and
 * the me tab's own information is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * A new StandIn for each test supplies the server, its records and the seeded users, read
     * through server.records() and user(n).
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns null before any toast has been shown, so the idleUntil polls can compare a constant
     * with equals safely. Otherwise it reads the text from the toasttext view inside the app's
     * custom toast layout.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    /**
     * Polls with peekNextStartedActivity, which leaves the intent queued, until the head of the
     * queue targets screen, then pops it with getNextStartedActivity. Only the head is checked, so
     * an unrelated start queued earlier keeps the wait from succeeding.
     */
    private static Intent started(Class<?> screen) {
        StandIn.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theVersionCheckOpensTheUpdateOrSaysItIsNewestAndLogOutSignsOut() {
        // Sets user_id and KEY_ISLOGIN, so the logout asserts at the end check real changes.
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "设置"));
        Activity settings = Me.opened(SettingActivity.class);
        StandIn.tap(settings.findViewById(R.id.linearLayout3));
        // Tapping linearLayout3 with a newer version on the server starts UpVesionActivity.
        Intent update = started(UpVesionActivity.class);
        assertNotNull(update);
        // The title extra carries the server URL of the version 210 package. isflag is read with
        // default true, so only an explicit false passes.
        assertEquals(standIn.server.getUrl() + "download/coin-210.apk", update.getStringExtra("title"));
        assertFalse(update.getBooleanExtra("isflag", true));

        // Removes every version above 209 from the records, so the same tap now ends in the
        // already-newest toast instead of the update screen.
        standIn.server.records().list("appVersions").removeIf(version -> version.get("version").getAsInt() > 209);
        StandIn.idleFor(1100);
        StandIn.tap(settings.findViewById(R.id.linearLayout3));
        assertTrue(StandIn.idleUntil(() -> "已经是最新版本".equals(toast())));

        StandIn.idleFor(1100);
        StandIn.tap(settings.findViewById(R.id.logoutBtn));
        // Logout asks first; surebtn on the latest dialog confirms it.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.surebtn));
        assertNotNull(started(ReginChooseV4Activity.class));
        // KEY_ISLOGIN defaults to true, so a removed key fails the assert, just as a true value
        // would. user_id defaults to 0, so a removed key passes.
        assertEquals(0, PreferencesUtil.getInt("user_id", 0));
        assertFalse(PreferencesUtil.getBoolean("KEY_ISLOGIN", true));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void closingTheAccountIsAskedOnceAndShownAfterwards() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "设置"));
        StandIn.tap(Me.opened(SettingActivity.class).findViewById(R.id.linearLayout1));
        Activity account = Me.opened(Activity_MyAccout.class);
        StandIn.tap(account.findViewById(R.id.my_accout_delete_row));
        Activity close = Me.opened(DeleteAccountActivity.class);
        TextView title = close.findViewById(R.id.comment_freament_text);
        assertTrue(StandIn.idleUntil(() -> title.getText().toString().equals("申请注销")));
        StandIn.tap(close.findViewById(R.id.tv_sure));
        assertTrue(StandIn.idleUntil(() -> title.getText().toString().equals("账号注销")));
        // find compares the uid field with the string "1", the id that signIn(0) uses in this
        // data.
        assertNotNull(standIn.server.records().find("logoutApplies", "uid", "1"));

        StandIn.idleFor(1100);
        StandIn.tap(account.findViewById(R.id.my_accout_delete_row));
        Activity again = Me.opened(DeleteAccountActivity.class);
        TextView againTitle = again.findViewById(R.id.comment_freament_text);
        assertTrue(StandIn.idleUntil(() -> againTitle.getText().toString().equals("账号注销")));
    }

    @Test
    public void myInformationIsCheckedThenKept() {
        standIn.signIn(0);
        StandIn.tap(Me.tab().findViewById(R.id.img_edit_information));
        Activity edit = Me.opened(Activity_EditMyInformation.class);
        EditText name = edit.findViewById(R.id.edit_info_name);
        // The form is filled asynchronously, so the test waits for the loaded name before editing,
        // or the late fill could overwrite the new text.
        assertTrue(StandIn.idleUntil(() -> name.getText().toString().equals("王明")));
        name.setText("");
        StandIn.tap(edit.findViewById(R.id.edit_info_save));
        // The empty name is refused before any request, so the toast can be read right after the
        // tap.
        assertEquals("请输入姓名", toast());
        name.setText("王晓明");
        ((EditText) edit.findViewById(R.id.edit_info_position)).setText("总监");
        StandIn.tap(edit.findViewById(R.id.edit_info_save));
        // Saving finishes the screen only after the server answers, hence the wait before reading
        // the user back.
        assertTrue(StandIn.idleUntil(edit::isFinishing));
        assertEquals("王晓明", standIn.user(0).get("realName").getAsString());
        assertEquals("总监", standIn.user(0).get("position").getAsString());
        // The new real name is also written to the user_nickname preference.
        assertEquals("王晓明", PreferencesUtil.getPreference("user_nickname"));
    }
}
