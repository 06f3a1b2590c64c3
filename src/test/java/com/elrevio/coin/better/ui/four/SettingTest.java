package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.four.view.DeleteAccountActivity;
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the version check opens the update when the stand-in has a newer version and says
 * so when not, logging out clears the signed-in user, and asking to close the account is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    private static Intent started(Class<?> screen) {
        StandIn.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void theVersionCheckOpensTheUpdateOrSaysItIsNewestAndLogOutSignsOut() {
        standIn.signIn(0);
        Activity settings = open(SettingActivity.class);
        settings.findViewById(R.id.linearLayout3).performClick();
        Intent update = started(UpVesionActivity.class);
        assertNotNull(update);
        assertEquals(standIn.server.getUrl() + "download/coin-210.apk", update.getStringExtra("title"));
        assertFalse(update.getBooleanExtra("isflag", true));

        standIn.server.records().list("appVersions").removeIf(version -> version.get("version").getAsInt() > 209);
        StandIn.idleFor(1100);
        settings.findViewById(R.id.linearLayout3).performClick();
        assertTrue(StandIn.idleUntil(() -> "已经是最新版本".equals(toast())));

        StandIn.idleFor(1100);
        settings.findViewById(R.id.logoutBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.surebtn).performClick();
        assertNotNull(started(ReginChooseV4Activity.class));
        assertEquals(0, PreferencesUtil.getInt("user_id", 0));
        assertFalse(PreferencesUtil.getBoolean("KEY_ISLOGIN", true));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void closingTheAccountIsAskedOnceAndShownAfterwards() {
        standIn.signIn(0);
        Activity account = open(Activity_MyAccout.class);
        account.findViewById(R.id.my_accout_delete_row).performClick();
        Activity close = Robolectric.buildActivity(DeleteAccountActivity.class, started(DeleteAccountActivity.class)).setup().get();
        TextView title = close.findViewById(R.id.comment_freament_text);
        assertTrue(StandIn.idleUntil(() -> title.getText().toString().equals("申请注销")));
        close.findViewById(R.id.tv_sure).performClick();
        assertTrue(StandIn.idleUntil(() -> title.getText().toString().equals("账号注销")));
        assertNotNull(standIn.server.records().find("logoutApplies", "uid", "1"));

        Activity again = open(DeleteAccountActivity.class);
        TextView againTitle = again.findViewById(R.id.comment_freament_text);
        assertTrue(StandIn.idleUntil(() -> againTitle.getText().toString().equals("账号注销")));
    }
}
