/*
 * Drives sign-up under Robolectric. Each test opens the sign-in choice screen, taps its register
 * entry and builds Activity_ReginNext from the intent that tap started. askCode types a phone,
 * taps the code button and drags the captcha slider until its dialog closes, then reads the code
 * the StandIn server recorded for that phone under verifyCodes. The tests then fill the code, tap
 * the agreement and the next button, and check the toast text, the started screen, the server's
 * users records and the values saved in PreferencesUtil.
 */
package com.elrevio.coin.better.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.luozm.captcha.Captcha;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up from the sign-in choice: phone, the code the stand-in sends to it, the agreement. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ReginNextTest {
    /**
     * Absent from the server's seeded users, so a code request for it succeeds in both tests; the
     * refusal test checks that no user with it is ever created.
     */
    private static final String NEW_PHONE = "13900000009";
    /**
     * JUnit makes a new test instance per test method, so each test gets its own StandIn and its
     * own server records.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aNewPhoneSignsUpWithTheCodeSentToItAndOpensTheMainScreen() {
        Activity_ReginNext regin = open();
        // The title view reads as sign-up, which shows the register entry led to the sign-up mode
        // of this screen.
        assertEquals("注册", ((TextView) regin.findViewById(R.id.commentFreamentText)).getText().toString());
        String code = askCode(regin, NEW_PHONE);
        assertEquals("验证码发送成功", toast());
        // After a successful send the code button stays disabled; the refusal test shows it
        // enabled again when the phone is taken.
        assertFalse(regin.findViewById(R.id.getcodebutton).isEnabled());

        ((EditText) regin.findViewById(R.id.ed_code)).setText(code);
        // The agreement must be ticked before next, or the privacy-policy toast checked in the
        // other test is shown instead.
        click(regin, R.id.btn_agree);
        click(regin, R.id.tv_next);
        // Sign-up completes after a server round trip, so this waits for a queued start; peek
        // leaves the intent for the getNextStartedActivity call below.
        assertTrue(StandIn.idleUntil(() -> shadowOf(regin).peekNextStartedActivity() != null));
        assertEquals(BetterTabMainActivity.class.getName(),
                shadowOf(regin).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = standIn.server.records().find("users", "telephone", NEW_PHONE);
        assertNotNull(user);
        // The saved user_id must equal the id the server gave the new record, not the default 0.
        assertEquals(user.get("id").getAsInt(), PreferencesUtil.getInt("user_id", 0));
        assertEquals(NEW_PHONE, PreferencesUtil.getPreference("user_phone"));
        // a new account has no name yet: its profile is to be completed
        assertTrue(PreferencesUtil.getBoolean("wanshziliao", false));
    }

    @Test
    public void aTakenPhoneAMissingCodeNoAgreementOrAWrongCodeIsRefused() {
        Activity_ReginNext regin = open();
        // The first seeded user's phone is already registered, so the request is refused.
        askCode(regin, standIn.user(0).get("telephone").getAsString());
        // The refusal arrives after a round trip, so this waits for its toast instead of reading
        // it at once.
        assertTrue(StandIn.idleUntil(() -> "该手机号已存在".equals(toast())));
        assertTrue(regin.findViewById(R.id.getcodebutton).isEnabled());

        // The same screen is reused with a free phone, which also proves the code button accepts a
        // second request.
        String code = askCode(regin, NEW_PHONE);
        click(regin, R.id.tv_next);
        // With the code field empty, the code is checked before the agreement.
        assertEquals("请输入验证码！", toast());
        ((EditText) regin.findViewById(R.id.ed_code)).setText(code);
        click(regin, R.id.tv_next);
        // With a code but no agreement, the agreement check comes next.
        assertEquals("请先查看并同意《隐私政策》", toast());
        click(regin, R.id.btn_agree);
        ((EditText) regin.findViewById(R.id.ed_code)).setText(code.equals("111111") ? "222222" : "111111");
        click(regin, R.id.tv_next);
        assertTrue(StandIn.idleUntil(() -> "验证码不匹配".equals(toast())));
        // Neither a started screen nor a users record may exist after the mismatch.
        assertNull(shadowOf(regin).getNextStartedActivity());
        assertNull(standIn.server.records().find("users", "telephone", NEW_PHONE));
    }

    /** The sign-in choice's "register" opens the sign-up screen. */
    private static Activity_ReginNext open() {
        // setup() runs the create, start and resume steps, so the views are laid out before the
        // tap.
        ReginChooseV4Activity choose = Robolectric.buildActivity(ReginChooseV4Activity.class).setup().get();
        StandIn.tap(choose.findViewById(R.id.tv_v3_regin));
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals(Activity_ReginNext.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps whatever extras the choice screen put on it.
        return Robolectric.buildActivity(Activity_ReginNext.class, intent).setup().get();
    }

    /**
     * Types the phone, asks for a code and passes the slider (let go in the middle until the gap
     * is there); returns the code the stand-in sent, or null when it sent none.
     */
    private String askCode(Activity_ReginNext regin, String phone) {
        ((EditText) regin.findViewById(R.id.edphonetxt)).setText(phone);
        // The tap opens the slider dialog, picked up as the latest dialog.
        click(regin, R.id.getcodebutton);
        Dialog slider = ShadowDialog.getLatestDialog();
        Captcha captcha = slider.findViewById(R.id.captCha);
        // The Captcha view's child at index 1 is the SeekBar the user drags.
        SeekBar bar = (SeekBar) captcha.getChildAt(1);
        // Robolectric's shadow holds the listener, so a drag is simulated by calling it directly.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Each pass sets the bar to half its max and presses and releases it; the dialog closes
        // once the captcha accepts. The cap of 500 passes ends the loop if it never does, and the
        // assertion below then fails instead of the test hanging.
        for (int i = 0; i < 500 && slider.isShowing(); i++) {
            bar.setProgress(bar.getMax() / 2);
            listener.onStartTrackingTouch(bar);
            listener.onStopTrackingTouch(bar);
        }
        assertFalse(slider.isShowing());
        // Waits for either outcome; the result is ignored because the record lookup below tells
        // them apart.
        StandIn.idleUntil(() -> "验证码发送成功".equals(toast()) || "该手机号已存在".equals(toast()));
        JsonObject sent = standIn.server.records().find("verifyCodes", "telephone", phone);
        // Null when the server stored no verifyCodes record for the phone, as with a taken phone.
        return sent == null ? null : sent.get("code").getAsString();
    }

    /** ButterKnife's listeners take one click a frame: tap runs the looper after each. */
    private static void click(Activity_ReginNext regin, int id) {
        StandIn.tap(regin.findViewById(id));
    }

    private static String toast() {
        // Toasts here carry a custom view, so their text is read from its toasttext field; null
        // before any toast is shown.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
