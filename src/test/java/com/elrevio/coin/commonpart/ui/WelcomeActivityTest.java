/*
 * Starts the app from the launcher Intent in the manifest and follows where WelcomeActivity leads.
 * The path depends on user_persimission, set by accepting the agreement dialog, on
 * KEY_ISFIRST_USE, set once the guide screen has run, and on whether a user is signed in. The
 * welcome screen moves on only after two seconds of main-looper time, which after2s advances
 * before popping the next started Intent. Declining the agreement finishes the screen with nothing
 * started.
 */
package com.elrevio.coin.commonpart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start from the manifest's launcher: agreement, guide, and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void firstStartGoesThroughTheAgreementAndTheGuideToTheSignInChoice() {
        WelcomeActivity welcome = start(launcher());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The latest dialog right after start should be the agreement; the label of its accept
        // button confirms which dialog it is.
        assertEquals("同意", ((TextView) agreement.findViewById(R.id.surebtn)).getText().toString());
        StandIn.tap(agreement.findViewById(R.id.surebtn));
        assertFalse(agreement.isShowing());
        assertTrue(PreferencesUtil.getBoolean("user_persimission", false));

        // On a first run, two seconds after accepting, the app goes to the LoadingActivity guide
        // rather than to sign-in, and the welcome screen finishes.
        Intent next = after2s(welcome);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        LoadingActivity guide = Robolectric.buildActivity(LoadingActivity.class, next).setup().get();
        // Building the guide alone sets KEY_ISFIRST_USE, so a later start skips it; the third test
        // sets the same flag by hand.
        assertTrue(PreferencesUtil.getBoolean("KEY_ISFIRST_USE", false));
        ViewPager pages = guide.findViewById(R.id.loadingviewpager);
        View going = guide.findViewById(R.id.goingbtn);
        // Four guide pages: goingbtn stays hidden until the last page, index 3, is current.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.GONE, going.getVisibility());
        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, going.getVisibility());
        StandIn.tap(going);
        assertEquals(ReginChooseV4Activity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        WelcomeActivity welcome = start(launcher());
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.canclebtn));
        assertTrue(welcome.isFinishing());
        assertFalse(PreferencesUtil.getBoolean("user_persimission", false));
        // Even after the two seconds have passed, a declined agreement starts nothing.
        assertNull(after2s(welcome));
    }

    /** After the guide, a signed-out user goes to the sign-in choice, a signed-in one to the main screen. */
    @Test
    public void aReturningUserGoesToTheSignInChoiceOrSignedInToTheMainScreen() {
        // Presetting both flags makes the launch behave as a return visit, with no agreement
        // dialog and no guide.
        PreferencesUtil.saveBoolean("user_persimission", true);
        PreferencesUtil.saveBoolean("KEY_ISFIRST_USE", true);
        WelcomeActivity welcome = start(launcher());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ReginChooseV4Activity.class.getName(), after2s(welcome).getComponent().getClassName());

        // Signing in between the two launches changes only the destination, and the second launch
        // passes isflag true to the main screen.
        standIn.signIn(0);
        welcome = start(launcher());
        Intent next = after2s(welcome);
        assertEquals(BetterTabMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isflag", false));
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class, next).setup().get();
        ListView circles = main.findViewById(R.id.listview);
        // The circle list fills asynchronously; more than one row shows that the signed-in main
        // screen has loaded its data.
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() > 1));
    }

    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry is WelcomeActivity, so each test starts where
        // a real launch starts.
        assertEquals(WelcomeActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    private static WelcomeActivity start(Intent intent) {
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** The welcome screen moves on two seconds after the agreement. */
    private static Intent after2s(WelcomeActivity welcome) {
        // Advances the main looper's clock by exactly two seconds so the delayed step fires; the
        // result is null when nothing was started, as after a declined agreement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(welcome).getNextStartedActivity();
    }
}
